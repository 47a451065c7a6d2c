package com.tencent.news.basebiz;

/**
 * String resources shared by the base pages, taken from the R class that aapt makes from src/main/res.
 */
public final class BaseBizStrings {
    /** A title bar's back text (ui/SupportActivity). */
    public static final int back = R.string.title_bar_back;
}
