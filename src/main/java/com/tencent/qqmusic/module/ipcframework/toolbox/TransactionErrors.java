package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.os.TransactionTooLargeException;

/**
 * Type helpers for IPC transactions: primitive/wrapper matching of argument and result types,
 * default return values, and recognising a transaction that was too large for the binder.
 */
public final class TransactionErrors {
    private TransactionErrors() {
    }

    /**
     * Whether the exception, or one of its causes, is a binder TransactionTooLargeException.
     */
    public static boolean isTransactionTooLarge(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof TransactionTooLargeException) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }

    /**
     * 是否为基本类型
     */
    public static boolean isBasicType(Class clazz) {
        return clazz == boolean.class || clazz == int.class || clazz == long.class || clazz == short.class || clazz == byte.class
                || clazz == double.class || clazz == float.class || clazz == char.class;
    }

    /**
     * The primitive type of a wrapper class (Integer -> int ...); any other class as is.
     */
    public static Class toPrimitiveType(Class clazz) {
        if (clazz == Boolean.class) {
            return boolean.class;
        } else if (clazz == Integer.class) {
            return int.class;
        } else if (clazz == Long.class) {
            return long.class;
        } else if (clazz == Short.class) {
            return short.class;
        } else if (clazz == Byte.class) {
            return byte.class;
        } else if (clazz == Double.class) {
            return double.class;
        } else if (clazz == Float.class) {
            return float.class;
        } else if (clazz == Character.class) {
            return char.class;
        }
        return clazz;
    }

    /**
     * Whether a value of type {@code from} can be passed where {@code to} is expected, a wrapper
     * and its primitive counting as the same type.
     */
    public static boolean isCompatible(Class from, Class to) {
        if (from == null || to == null) {
            return false;
        }
        Class f = toPrimitiveType(from);
        Class t = toPrimitiveType(to);
        return f == t || to.isAssignableFrom(from);
    }

    /**
     * The value a call of the given return type yields when it gets no result: zero/false for
     * primitives (so unboxing never fails), null otherwise.
     */
    public static Object getDefaultValue(Class clazz) {
        if (clazz == boolean.class) {
            return false;
        } else if (clazz == int.class) {
            return 0;
        } else if (clazz == long.class) {
            return 0L;
        } else if (clazz == short.class) {
            return (short) 0;
        } else if (clazz == byte.class) {
            return (byte) 0;
        } else if (clazz == double.class) {
            return 0d;
        } else if (clazz == float.class) {
            return 0f;
        } else if (clazz == char.class) {
            return (char) 0;
        }
        return null;
    }
}
