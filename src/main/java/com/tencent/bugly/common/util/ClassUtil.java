package com.tencent.bugly.common.util;

/**
 * Names objects for reports.
 */
public class ClassUtil {

    /**
     * The object's simple class name, with its index in its parent when given (e.g. "ImageView[2]");
     * "null" for no object.
     */
    public static String getClassName(Object object, Integer index) {
        if (object == null) {
            return "null";
        }
        String name = object.getClass().getSimpleName();
        if (name.length() == 0) {
            name = object.getClass().getName();
        }
        return index == null ? name : name + "[" + index + "]";
    }
}
