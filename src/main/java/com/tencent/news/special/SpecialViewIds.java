/*
 * Maps generated R.id view ids to the names used across the special views;
 * TimelineTitleViewHolder, for example, finds its more container through specialContainerView.
 */
package com.tencent.news.special;

public final class SpecialViewIds {

    public static final int specialTitleView;
    public static final int specialSubtitleView;
    public static final int specialDescView;
    public static final int specialMoreView;
    public static final int specialContainerView;
    public static final int specialBadgeView;
    public static final int specialTagView;
    public static final int specialActionView;
    public static final int specialFooterView;

    static {
        specialTitleView = R.id.special_title_view;
        specialSubtitleView = R.id.special_subtitle_view;
        specialDescView = R.id.special_desc_view;
        specialMoreView = R.id.special_more_view;
        specialContainerView = R.id.custom_top_container;
        specialBadgeView = R.id.custom_top_badge;
        specialTagView = R.id.frame_special_tag_view;
        specialActionView = R.id.frame_action_view;
        specialFooterView = R.id.vertical_footer_view;
    }
}
