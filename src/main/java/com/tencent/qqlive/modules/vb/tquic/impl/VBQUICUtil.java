package com.tencent.qqlive.modules.vb.tquic.impl;

import java.lang.reflect.Field;

/**
 * Reflection helpers for reaching okhttp internals the QUIC adapter needs.
 */
public final class VBQUICUtil {
    private VBQUICUtil() {
    }

    /**
     * The value of the field {@code fieldName} of {@code target}, declared by its class or any
     * superclass; null when the target is null, no such field stands or it can't be read.
     */
    public static Object reflectGetField(Object target, String fieldName) {
        if (target == null || fieldName == null) {
            return null;
        }
        for (Class<?> clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                VBQUICLog.e("VBQUICUtil", "reflectGetField " + fieldName + " failed: " + e);
                return null;
            }
        }
        return null;
    }
}
