package com.tencent.news.res;

/**
 * String resources shared by pages, taken from the R class that aapt makes from src/main/res.
 */
public final class CommonStrings {
    /** ui/SupportActivity: the toast when the web page fails to load. */
    public static final int error_page_toast = R.string.error_page_toast;
}
