package com.tencent.news.ui.view.detail;

/**
 * Counts the detail pages opened in this process (BaseDetailFragment.increaseDetailCount) while
 * counting is enabled.
 */
public final class DetailCounter {
    public static boolean enabled;
    public static int count;
}
