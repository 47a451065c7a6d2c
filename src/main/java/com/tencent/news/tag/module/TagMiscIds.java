package com.tencent.news.tag.module;

/**
 * Integer ids used by the tag module. Being compile-time constants, they are copied into callers
 * when compiled, and the numbering does not follow value order.
 */
public final class TagMiscIds {
    public static final int miscId1 = 2130905592;

    public static final int miscId2 = 2130905955;

    public static final int miscId3 = 2130906162;

    public static final int miscId4 = 2130906165;

    public static final int miscId5 = 2130904696;

    public static final int miscId6 = 2130904697;

    public static final int miscId7 = 2130904954;

    public static final int miscId8 = 2130905350;

    public static final int miscId9 = 2130905352;

    public static final int miscId10 = 2130905467;

    public static final int miscId11 = 2130904008;

    public static final int miscId12 = 2130905468;

    public static final int miscId13 = 2130905469;

    /** RecentTagViewHolder's day background (drawable/background_frame_rect.xml). */
    public static final int background_frame_rect = R.drawable.background_frame_rect;

    /** The default header image of the tag page headers (TagPageHeaderStyler without data, H5TagDetailHeader without an image url). */
    public static final int headerBackground = R.drawable.tag_header_default_bg;
    public static final int headerBgPlaceholder = R.drawable.tag_header_default_bg;
    /** H5TagDetailHeader's expand/collapse button, by the float state it leads to. */
    public static final int floatCollapseIcon = R.drawable.tag_float_collapse_icon;
    public static final int floatExpandIcon = R.drawable.tag_float_expand_icon;
    /** ColumnHeader: the header image shown until (or instead of) the day/night column background. */
    public static final int columnHeaderBgDefault = R.drawable.tag_header_default_bg;

    /** HomeTeamCellViewHolder: a team's cell, normal and selected, and the veil over a team that cannot be chosen. */
    public static final int normalBackground = R.drawable.tag_home_team_normal_bg;
    public static final int selectedBackground = R.drawable.tag_home_team_selected_bg;
    public static final int forbidStateBackground = R.drawable.tag_home_team_forbid_bg;
    /** EventVideoPageHeaderView: the arrow after the hot event title. */
    public static final int eventArrowIcon = R.drawable.tag_event_arrow_icon;
    /** ColumnScenePayOperator: the pay button background before purchase. */
    public static final int icon_app_btn_bg = R.drawable.icon_app_btn_bg;
    /** TagHomeTeamListView: a team icon's background, and the placeholder under an icon (and behind the "more" icon). */
    public static final int teamIconBackground = R.drawable.tag_home_team_icon_bg;
    public static final int teamIconPlaceholderBackground = R.drawable.tag_home_team_icon_placeholder_bg;
    /** VideoTagHeaderView: the header background and tag icon shown when the tag has no image. */
    public static final int tagPlaceholder = R.drawable.tag_header_default_bg;
    /** SingleTimeLineView: the dot before the newest entry's time. */
    public static final int timelineDot = R.drawable.tag_timeline_dot;
    /** ModuleVideoBottomView4EventMarquee: the mask under a live video's title (the 720 live card's mask). */
    public static final int liveMask = R.drawable.list_item_720_live_animation_image_mask;
}
