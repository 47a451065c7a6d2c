package com.tencent.news.news.list;

/**
 * Drawables of the list's vote masks and video covers, read by name.
 */
public final class ListDrawables {
    public static final int bg_red_gray_border = R.drawable.bg_red_gray_border;
    public static final int bg_red_gray_border_new_card = R.drawable.bg_red_gray_border_new_card;
    public static final int defaultCover = R.drawable.default_cover;
}
