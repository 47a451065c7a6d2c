package com.tencent.news.ui.component;

/**
 * Dimension ids of shared components: the weibo card's pop bar (WeiBoCardPopBar).
 */
public final class ComponentDimen {
    public static final int popBarPaddingHorizontal = R.dimen.pop_bar_padding_horizontal;
    public static final int popBarTextSize = R.dimen.pop_bar_text_size;
    public static final int popBarTextPaddingHorizontal = R.dimen.pop_bar_text_padding_horizontal;
    public static final int popBarTextPaddingTop = R.dimen.pop_bar_text_padding_top;
    public static final int popBarTextPaddingBottom = R.dimen.pop_bar_text_padding_bottom;
}
