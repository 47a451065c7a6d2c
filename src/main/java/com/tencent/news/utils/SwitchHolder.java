package com.tencent.news.utils;

public class SwitchHolder {
    public static boolean enabled = false;

    /**
     * Reads are synchronized but writes are not, so the lock does not order setEnabled.
     */
    public synchronized static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        SwitchHolder.enabled = enabled;
    }
}
