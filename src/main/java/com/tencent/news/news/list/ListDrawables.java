package com.tencent.news.news.list;

/**
 * Drawables of the list's vote masks and video covers, read by name.
 */
public final class ListDrawables {
    public static final int bg_red_gray_border = R.drawable.bg_red_gray_border;
    public static final int bg_red_gray_border_new_card = R.drawable.bg_red_gray_border_new_card;
    public static final int defaultCover = R.drawable.default_cover;

    // list-ui: dislike panels of list items (values/list-ui.xml)
    public static final int dislikeArrow = R.drawable.dislike_arrow;
    public static final int dislikeBackIcon = R.drawable.dislike_back_icon;
    public static final int dislikeIcon = R.drawable.list_dislike_icon;
    public static final int dislikeLabelBackground = R.drawable.dislike_label_background;
    public static final int news_list_item_dislike_arrow_normal = R.drawable.news_list_item_dislike_arrow_normal;
}
