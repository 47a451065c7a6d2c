package com.lanvenex.aiagent.base.utils;

public class Preconditions2 {

    /** Returns the value, or throws a NullPointerException naming it when it is null. */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
        return value;
    }
}
