/*
 * Checks the generated resource class R by reflection: styleable indices must select their
 * matching attrs, and every other id must be unique, start with byte 0x7f, and give each nested
 * class its own type byte.
 */
package com.qualeren.bombland;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void adsAttrsIndicesSelectTheirAttr() {
        assertEquals(R.attr.adSize, R.styleable.AdsAttrs[R.styleable.AdsAttrs_adSize]);
        assertEquals(R.attr.adSizes, R.styleable.AdsAttrs[R.styleable.AdsAttrs_adSizes]);
        assertEquals(R.attr.adUnitId, R.styleable.AdsAttrs[R.styleable.AdsAttrs_adUnitId]);
    }

    @Test
    public void idsKeepTheResourceTableLayout() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, Class<?>> types = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            // styleable holds arrays and indices rather than resource ids, so it is skipped.
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertTrue(field + " repeats an id", ids.add(id));
                assertEquals(field.toString(), 0x7f, id >>> 24);
                // Bits 16 to 23 form the type byte; for example, 0x7f040001 gives 0x04.
                Class<?> owner = types.putIfAbsent((id >> 16) & 0xff, type);
                assertTrue(field + " shares a type byte", owner == null || owner == type);
            }
        }
        // Each nested class except styleable must own exactly one distinct type byte.
        assertEquals(R.class.getClasses().length - 1, types.size());
    }
}
