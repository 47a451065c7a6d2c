package com.tencent.qqlive.tvkplayer.tools.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the video player SDK's reflection helper: names the static int constant of a class
 * by its value.
 */
public class TVKReflectUtils {

    /** The name of the first static int field of cls whose value is value, or "" when none is. */
    public static String getStaticFieldName(Class<?> cls, int value) {
        for (Field field : cls.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                continue;
            }
            try {
                field.setAccessible(true);
                if (field.getInt(null) == value) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // a field that can't be read is skipped
            }
        }
        return "";
    }
}
