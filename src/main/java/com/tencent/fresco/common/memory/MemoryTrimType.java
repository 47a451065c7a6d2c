package com.tencent.fresco.common.memory;

/**
 * Why memory is being trimmed; handed to every {@link MemoryTrimmable}.
 */
public enum MemoryTrimType {
    OnAppBackgrounded,
    OnSystemLowMemoryWhileAppInBackground
}
