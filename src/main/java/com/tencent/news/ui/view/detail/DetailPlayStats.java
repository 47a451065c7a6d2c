package com.tencent.news.ui.view.detail;

/**
 * Counts the videos started in detail pages (DetailLayout.startPlay) while counting is switched
 * on.
 */
public final class DetailPlayStats {
    public static boolean isCounting;
    public static int playCount;
}
