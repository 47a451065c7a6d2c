/*
 * Declares calls that push log lines and foreground state to native code and read the log back.
 */
package com.tencent.bugly.proguard;

public interface NativeLogBridge {

    boolean appendLogToNative(String tag, String level, String message);

    String getLogFromNative();

    boolean setNativeIsAppForeground(boolean isForeground);
}
