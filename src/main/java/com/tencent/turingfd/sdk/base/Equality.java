package com.tencent.turingfd.sdk.base;

/** Field comparison for the equals of records. */
public final class Equality {

    private Equality() {
    }

    public static boolean equal(int a, int b) {
        return a == b;
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }

    public static boolean equalLong(long a, long b) {
        return a == b;
    }

    public static boolean isEqual(long a, long b) {
        return a == b;
    }

    public static boolean isEqual(boolean a, boolean b) {
        return a == b;
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
