package com.tencent.far.pbmodel.converter.type;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The scalar value types: primitives, their boxes and String.
 */
public class ScalarTypes {

    private static final Set<Class<?>> SCALARS = new HashSet<>(Arrays.<Class<?>>asList(
            int.class, Integer.class, long.class, Long.class, float.class, Float.class,
            double.class, Double.class, boolean.class, Boolean.class, byte.class, Byte.class,
            short.class, Short.class, char.class, Character.class, String.class));

    public static boolean isScalar(Class<?> clazz) {
        return clazz != null && SCALARS.contains(clazz);
    }
}
