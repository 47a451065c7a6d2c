package com.tencent.news;

/**
 * String resources of the app's pages, taken from the R class that aapt makes from src/main/res.
 */
public final class Strings {
    /** ui/SupportActivity: the help and feedback page's title. */
    public static final int support_title = R.string.support_title;
}
