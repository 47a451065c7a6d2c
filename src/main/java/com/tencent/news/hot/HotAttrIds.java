package com.tencent.news.hot;

/**
 * Colour ids of the hot cells.
 */
public final class HotAttrIds {
    /** hot/cell/SlideWideImageViewTemplate1's sub title tag text. */
    public static final int subTitleTagTextColor = com.tencent.news.R.color.hot_sub_title_tag_text_color;
}
