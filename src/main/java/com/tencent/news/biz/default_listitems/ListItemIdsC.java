package com.tencent.news.biz.default_listitems;

/**
 * Holds the list-item ids as int constants: sixty-eight literals named only by position, resId01
 * to resId68, followed by aliases that take their values from R.id. The literal fields are
 * compile-time constants, so javac copies their values into each reading class, and a changed
 * value reaches a reader only when that reader is rebuilt. The aliases are read from R instead, so
 * a new R value does not require editing this class.
 */
public final class ListItemIdsC {
    /**
     * Suffix numbers follow declaration order, not value order: resId23 holds 2131306160 while
     * resId24 holds the smaller 2131303605, so the names give no guide to sorting or finding a
     * value.
     */
    public static final int resId01 = 2131296641;
    public static final int resId02 = 2131300183;
    /**
     * resId03 through resId22 are twenty consecutive values, 2131306139 to 2131306158, so within
     * that span resIdN equals 2131306139 + (N - 3); for example resId10 is 2131306146, and resId23
     * leaves the run by skipping to 2131306160.
     */
    public static final int resId03 = 2131306139;
    public static final int resId04 = 2131306140;
    public static final int resId05 = 2131306141;
    public static final int resId06 = 2131306142;
    public static final int resId07 = 2131306143;
    public static final int resId08 = 2131306144;
    public static final int resId09 = 2131306145;
    public static final int resId10 = 2131306146;
    public static final int resId11 = 2131306147;
    public static final int resId12 = 2131306148;
    public static final int resId13 = 2131306149;
    public static final int resId14 = 2131306150;
    public static final int resId15 = 2131306151;
    public static final int resId16 = 2131306152;
    public static final int resId17 = 2131306153;
    public static final int resId18 = 2131306154;
    public static final int resId19 = 2131306155;
    public static final int resId20 = 2131306156;
    public static final int resId21 = 2131306157;
    public static final int resId22 = 2131306158;
    public static final int resId23 = 2131306160;
    public static final int resId24 = 2131303605;
    /**
     * resId25 (2131306214) and resId27 to resId30 (2131306215 to 2131306218) form a second run of
     * five consecutive values, with resId26 declared between them although its value lies
     * elsewhere.
     */
    public static final int resId25 = 2131306214;
    public static final int resId26 = 2131305187;
    public static final int resId27 = 2131306215;
    public static final int resId28 = 2131306216;
    public static final int resId29 = 2131306217;
    public static final int resId30 = 2131306218;
    public static final int resId31 = 2131302430;
    public static final int resId32 = 2131302649;
    public static final int resId33 = 2131302653;
    public static final int resId34 = 2131302815;
    public static final int resId35 = 2131302905;
    public static final int resId36 = 2131303606;
    public static final int resId37 = 2131300184;
    public static final int resId38 = 2131297308;
    public static final int resId39 = 2131305220;
    public static final int resId40 = 2131297309;
    public static final int resId41 = 2131300247;
    public static final int resId42 = 2131297319;
    public static final int resId43 = 2131300527;
    public static final int resId44 = 2131297941;
    public static final int resId45 = 2131300954;
    public static final int resId46 = 2131304209;
    public static final int resId47 = 2131300701;
    public static final int resId48 = 2131298315;
    public static final int resId49 = 2131300956;
    public static final int resId50 = 2131304525;
    public static final int resId51 = 2131300955;
    public static final int resId52 = 2131304526;
    public static final int resId53 = 2131301341;
    public static final int resId54 = 2131304527;
    public static final int resId55 = 2131301305;
    public static final int resId56 = 2131299055;
    public static final int resId57 = 2131301782;
    public static final int resId58 = 2131304631;
    public static final int resId59 = 2131301882;
    public static final int resId60 = 2131299676;
    public static final int resId61 = 2131305221;
    public static final int resId62 = 2131305127;
    /**
     * resId63 to resId65 are the consecutive values 2131305152 to 2131305154.
     */
    public static final int resId63 = 2131305152;
    public static final int resId64 = 2131305153;
    public static final int resId65 = 2131305154;
    public static final int resId66 = 2131301886;
    public static final int resId67 = 2131301879;
    /**
     * resId68, 2131306138, is one below resId03, so it extends the resId03 run downward although
     * it is declared last.
     */
    public static final int resId68 = 2131306138;
    // ui-listitem: TofuBlockHeaderView's views (layout tofu_block_header)
    public static final int headerLeftIcon = R.id.tofu_header_left_icon;
    /**
     * The header fields drop the tofu_header_ prefix of their R.id names, so code reading
     * R.id.tofu_header_left_title and code reading headerLeftTitle get the same id.
     */
    public static final int headerLeftTitle = R.id.tofu_header_left_title;
    public static final int headerRightIcon = R.id.tofu_header_right_icon;
    public static final int headerRightText = R.id.tofu_header_right_text;
    public static final int headerBusinessLogo = R.id.tofu_header_business_logo;
    // list-framework: NewsHotSpotModeSwitchViewHolder's sort switch (layout list_item_hot_spot_mode_switch)
    public static final int sortMoreView = R.id.sort_more_view;
    public static final int sortArrowIcon = R.id.sort_arrow_icon;
    // ui-listitem: SeriousArticleLogoItem's logo and slogan
    public static final int seriousLogoImage = R.id.serious_logo_image;
    public static final int seriousSloganText = R.id.serious_slogan_text;
    // list7: TechCalendarViewHolder's views (layout list_item_tech_calendar_module)
    public static final int calendarHeaderArea = R.id.tech_calendar_header_area;
    /**
     * These thirteen fields, calendarHeaderArea to calendarDashLine2, each alias an R.id entry
     * named with the tech_calendar_ prefix, which the field names shorten to calendar.
     */
    public static final int calendarHeaderIcon = R.id.tech_calendar_header_icon;
    public static final int calendarHeaderTitle = R.id.tech_calendar_header_title;
    public static final int calendarHeaderDescArea = R.id.tech_calendar_header_desc_area;
    public static final int calendarHeaderDesc = R.id.tech_calendar_header_desc;
    public static final int calendarContent = R.id.tech_calendar_content;
    public static final int calendarContentBg = R.id.tech_calendar_content_bg;
    public static final int calendarItemMarquee = R.id.tech_calendar_item_marquee;
    public static final int calendarItem1 = R.id.tech_calendar_item1;
    public static final int calendarItem2 = R.id.tech_calendar_item2;
    public static final int calendarItem3 = R.id.tech_calendar_item3;
    public static final int calendarDashLine1 = R.id.tech_calendar_dash_line1;
    public static final int calendarDashLine2 = R.id.tech_calendar_dash_line2;
    // list7: TechCalendarItemMarqueeView's shown and next entry (layout tech_calendar_marquee_content)
    public static final int item_hot_event_view = R.id.item_hot_event_view;
    /**
     * Unlike the calendar fields above, these two aliases reuse their R.id names unchanged, so the
     * Java name and the resource name match.
     */
    public static final int item_hot_event_view2 = R.id.item_hot_event_view2;
    /** BottomLabelItem's label row (its margins are set in code). */
    public static final int labelContainerId = R.id.labelContainer;
    /** NewsListPushTopicTipCardItemSubView's read count. */
    public static final int diffusionCount = R.id.diffusion_count;
    /** DoubleModuleItemView's two cells. */
    public static final int left_sub_view = R.id.left_sub_view;
    /**
     * left_sub_view and right_sub_view also reuse their R.id names unchanged.
     */
    public static final int right_sub_view = R.id.right_sub_view;
    /** VideoItemActionBar's content area, like button area and like animation. */
    public static final int contentContainerId = R.id.contentContainerId;
    /**
     * These three alias R.id entries whose own names already end in Id, so each field name matches
     * its resource name.
     */
    public static final int supportContainerId = R.id.supportContainerId;
    public static final int likeAnimationViewId = R.id.likeAnimationViewId;
}
