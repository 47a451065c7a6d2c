package com.tencent.news.basebiz;

/**
 * Drawables of the base business module, collected in one place so callers need no direct R
 * references.
 */
public final class BaseBizDrawables {
    // app-rest: the search box's default background (search/utils/SearchThemeRes).
    public static final int search_input_bg = R.drawable.search_input_bg;
}
