package com.tencent.news.ui.listitem;

/**
 * Debug switches of the list items. Nothing in the app turns fast refresh on, so lists keep their
 * normal refresh interval.
 */
public final class ListItemDebugConfig {

    private ListItemDebugConfig() {
    }

    /** Whether a debug build refreshes the lists every 30 seconds. */
    public static boolean isFastRefresh() {
        return false;
    }
}
