package com.tencent.mm.opensdk.utils;

/**
 * Stands in for the chat app's open SDK: its log, which keeps the ILog the app sets for the SDK's
 * log lines.
 */
public final class Log {

    private static volatile ILog logImpl;

    private Log() {
    }

    public static void setLogImpl(ILog impl) {
        logImpl = impl;
    }
}
