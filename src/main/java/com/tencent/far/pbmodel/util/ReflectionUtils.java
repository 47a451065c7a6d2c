package com.tencent.far.pbmodel.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Reflective access to model classes.
 */
public class ReflectionUtils {

    /**
     * Makes an instance through the no-argument constructor, or returns null when there is none or
     * it fails.
     */
    public static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            ErrorResults.errorWithCause("Cannot Instantiate " + clazz.getName(), e);
            return null;
        }
    }

    public static void setField(Object target, Field field, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (Exception e) {
            ErrorResults.errorWithCause("Cannot Set Field: " + field.getName(), e);
        }
    }
}
