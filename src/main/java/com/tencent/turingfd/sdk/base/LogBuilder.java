package com.tencent.turingfd.sdk.base;

/** Starts the builders that log and error messages are put together in. */
public final class LogBuilder {

    private LogBuilder() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
