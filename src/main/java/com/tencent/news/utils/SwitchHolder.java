package com.tencent.news.utils;

public class SwitchHolder {
    public static volatile boolean enabled = false;

    /**
     * Reads are synchronized but writes are not; the field is volatile, so writes from setEnabled are visible.
     */
    public synchronized static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        SwitchHolder.enabled = enabled;
    }
}
