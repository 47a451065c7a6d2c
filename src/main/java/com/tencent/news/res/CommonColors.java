package com.tencent.news.res;

/**
 * Colour resources shared by pages, taken from the R class that aapt makes from src/main/res.
 */
public final class CommonColors {
    /** A page's background (ui/SupportActivity). */
    public static final int page_background = R.color.pageBackground;
}
