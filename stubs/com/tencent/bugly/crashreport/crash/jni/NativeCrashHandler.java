package com.tencent.bugly.crashreport.crash.jni;

/**
 * Stand-in for Bugly's native crash handler (a native library that catches native crashes). The
 * library is not in this build, so no handler is ever made: getInstance answers null.
 */
public class NativeCrashHandler {

    private static NativeCrashHandler instance;

    private boolean supportLoadBias;

    public static synchronized NativeCrashHandler getInstance() {
        return instance;
    }

    public void setSupportLoadBias(boolean supportLoadBias) {
        this.supportLoadBias = supportLoadBias;
    }
}
