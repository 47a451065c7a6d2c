package com.tencent.news.ui.component;

/**
 * These constants are inlined at compile time, so changing a value here needs a full rebuild of
 * every class that uses it. The suffix numbers do not follow value order. LAYOUT_03 is greater
 * than LAYOUT_04, so do not fill gaps by counting up from nearby entries.
 */
public final class LayoutIds {
	public static final int LAYOUT_01 = 2130903076;
	public static final int LAYOUT_02 = 2130903475;
	public static final int LAYOUT_03 = 2130905504;
	public static final int LAYOUT_04 = 2130904052;
	public static final int LAYOUT_05 = 2130903136;
	public static final int LAYOUT_06 = 2130903649;
	public static final int LAYOUT_07 = 2130903137;
	public static final int LAYOUT_08 = 2130906353;
	public static final int LAYOUT_09 = 2130903180;
	public static final int LAYOUT_10 = 2130904946;
	public static final int LAYOUT_11 = 2130904300;
	public static final int LAYOUT_12 = 2130903650;
	public static final int LAYOUT_13 = 2130904301;
	public static final int LAYOUT_14 = 2130903710;
	public static final int LAYOUT_15 = 2130906046;
	public static final int LAYOUT_16 = 2130903747;
	public static final int LAYOUT_17 = 2130906047;
	public static final int LAYOUT_18 = 2130903716;
	public static final int LAYOUT_19 = 2130906048;
	public static final int LAYOUT_20 = 2130903813;
	public static final int LAYOUT_21 = 2130903244;
	public static final int LAYOUT_22 = 2130903764;
	public static final int LAYOUT_23 = 2130904380;
	public static final int LAYOUT_24 = 2130903877;
	public static final int LAYOUT_25 = 2130905705;
	public static final int LAYOUT_26 = 2130903817;
	public static final int LAYOUT_27 = 2130905706;
	public static final int LAYOUT_28 = 2130905342;
	public static final int LAYOUT_29 = 2130903296;
	public static final int LAYOUT_30 = 2130905396;
	public static final int LAYOUT_31 = 2130906123;
	public static final int LAYOUT_32 = 2130903696;
	public static final int LAYOUT_33 = 2130906124;
	public static final int LAYOUT_34 = 2130904438;
	public static final int LAYOUT_35 = 2130906129;
	public static final int LAYOUT_36 = 2130903340;
	public static final int LAYOUT_37 = 2130905462;
	public static final int LAYOUT_38 = 2130903943;
	public static final int LAYOUT_39 = 2130904036;
	public static final int VERTICAL_TIP_LAYOUT = R.layout.vertical_video_tip_layout;
	public static final int style_kk_video_detail_pages_choice = R.layout.style_kk_video_detail_pages_choice;

	/** view-tag-qa: ui/view/ClickToLoadView's layout. */
	public static final int click_to_load_view = R.layout.click_to_load_view;

	/** ui: emoji spans' picture until the emoji file loads (LocalEmojiSpan, UriEmojiSpan). */
	public static final int emojiPlaceholder = R.drawable.emoji_placeholder;
	public static final int HEADER_VIEW_GROUP = R.layout.header_view_group;
	public static final int selectedDotBg = R.drawable.view_pager_dot_selected;
	public static final int unselectedDotBg = R.drawable.view_pager_dot_unselected;

	/** ui2: ui/view/IconFontButton's and CircleProgressView's layouts. */
	public static final int view_iconfont_button = R.layout.view_iconfont_button;
	public static final int circle_progress_view = R.layout.circle_progress_view;

	/** list: DefaultChannelBarConfig's scroll arrows (placeholder shapes). */
	public static final int channel_bar_redline = R.drawable.channel_bar_redline;
	public static final int channelbar_wuwei_select = R.drawable.channelbar_wuwei_select;

	/** fix: the album mark of AlbumTagBinder's corner label (placeholder shape). */
	public static final int albumTagIcon = R.drawable.album_tag_icon;

    // biz-user-share: the share panel's capture row background (share/PopUpDialog).
    public static final int panelBackground = com.tencent.news.biz.share.R.drawable.share_dialog_panel_bg;
    // list-framework: ModuleVideoBottomView's multi-video mark beside a video album's description.
    public static final int icon_multi_video = com.tencent.news.R.drawable.icon_multi_video;
    // tag-topic: the title bar of the my-team page (tag/biz/myteam/view/MyTeamPageTitleBar).
    public static final int myTeamTitleBar = com.tencent.news.R.layout.tag_my_team_title_bar;
    // ui-listitem: ui/cornerlabel/TriangleCornerLabelMask's background (the corner label mask's shade).
    public static final int triangleCornerMaskBackground = com.tencent.news.R.drawable.triangle_corner_mask_bg;
    // ui-listitem: the placeholder of HorizontalModuleItemView's top background image while it loads.
    public static final int placeholderBg = com.tencent.news.R.drawable.default_image_placeholder;
    // ui-view: TextIconFontView's icon glyph and label.
    public static final int layout_text_icon_font_view = R.layout.layout_text_icon_font_view;
    // video3: ShortVideoSeekBarController's progress drawables while dragging, at rest and in full style.
    public static final int SEEK_PROGRESS_DRAGGING = R.drawable.short_video_seek_progress_dragging;
    public static final int SEEK_PROGRESS_NORMAL = R.drawable.short_video_seek_progress_normal;
    public static final int SEEK_PROGRESS_FULL = R.drawable.short_video_seek_progress_full;
    // the emoji page's delete key (day and night) and the association strip's background (light and black).
    public static final int DELETE_ICON_DAY = R.drawable.emoji_delete_icon;
    public static final int DELETE_ICON_SHADOW_DAY = R.drawable.emoji_delete_icon_shadow;
    public static final int DELETE_ICON_NIGHT = R.drawable.emoji_delete_icon_night;
    public static final int DELETE_ICON_SHADOW_NIGHT = R.drawable.emoji_delete_icon_shadow_night;
    public static final int ASSOCIATION_BG = R.drawable.association_emoji_bg;
    public static final int ASSOCIATION_BG_BLACK = R.drawable.association_emoji_bg_black;
    // ui/view/pushfeedback/SlideSwitch: the track off and on, and the thumb (bitmaps).
    public static final int SWITCH_OFF_BG = R.drawable.push_switch_off_bg;
    public static final int SWITCH_ON_BG = R.drawable.push_switch_on_bg;
    public static final int SWITCH_THUMB = R.drawable.push_switch_thumb;
    // ui/view/WebBarView: the bar's background.
    public static final int webBarBackground = R.drawable.web_bar_background;
    // ui/view/AnnouncementDialog: the close button.
    public static final int CLOSE_ICON = R.drawable.announcement_close_icon;
    // topic/topic/view/topicheader/AbsTopicHeaderView: the extend area's night background
    public static final int extendWrapperBgNight = R.color.topic_extend_wrapper_bg_night;
    // resource/placeholder/PlaceHolderDrawables: the image placeholder's icon (a bitmap).
    public static final int placeholderIcon = com.tencent.news.R.drawable.image_placeholder_icon;
    // biz-user-share: visitor/home/VisitorModeHomeFragment's top image.
    public static final int top_image_icon = R.drawable.visitor_top_image_icon;
}
