package com.tencent.news.utils.platform;

/**
 * Warms the screen and device values that views and reports read, off the main thread.
 */
public final class PlatformInfo {

    private PlatformInfo() {
    }

    /** Reads the screen size into ScreenUtils2's cache. */
    public static void initScreen() {
        ScreenUtils2.getScreenWidth();
        ScreenUtils2.getScreenHeight();
    }

    /** Reads the system version values into DeviceInfo2's cache. */
    public static void initDevice() {
        DeviceInfo2.getSdkVersion();
        DeviceInfo2.getOsVersion();
    }
}
