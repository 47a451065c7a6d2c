package com.tencent.news.ui.view.detail;

/**
 * Process-wide mutable flags with no synchronization; every caller shares the same values.
 */
public class CommentViewState {
    public static boolean sPrimaryFlag = false;
    public static boolean sSecondaryFlag = false;
    public static int sPrimaryCount = 0;
    public static boolean sExtraFlag = false;
    public static int sSecondaryCount = 0;
    public static boolean sEnabled;
    public static String sTag;
    /**
     * Cleared when a detail page opens, so push state left by an earlier page is not taken as used.
     */
    public static boolean sPushStateConsumed = false;
    /**
     * Only the two counters are reset; the flags, sEnabled and sTag keep their values.
     */
    public static void resetCounters() {
        sPrimaryCount = 0;
        sSecondaryCount = 0;
    }
}
