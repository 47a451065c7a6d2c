package com.tencent.news.res;

/**
 * View ids shared by page layouts, taken from the R class that aapt makes from src/main/res.
 */
public final class CommonIds {
    /** ui/SupportActivity (layout activity_support): the web view, the title bar and the loading view. */
    public static final int web_view = R.id.web_view;
    public static final int title_bar = R.id.title_bar;
    public static final int loading_view = R.id.loading_view;
}
