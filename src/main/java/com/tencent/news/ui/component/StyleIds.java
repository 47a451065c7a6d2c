package com.tencent.news.ui.component;

/**
 * The values are inlined into callers at compile time, so changing one needs a rebuild of every
 * class that uses it. The order of the names does not follow the values. STYLE_02 is greater than
 * STYLE_03, so sort by value where order matters.
 */
public final class StyleIds {
	public static final int STYLE_01 = 2131493087;
	public static final int STYLE_02 = 2131496220;
	public static final int STYLE_03 = 2131495275;
	public static final int STYLE_04 = 2131493104;
	public static final int STYLE_05 = 2131494787;
	public static final int STYLE_06 = 2131493116;
	public static final int STYLE_07 = 2131494764;
	public static final int STYLE_08 = 2131493205;
	public static final int STYLE_09 = 2131494960;
	public static final int STYLE_10 = 2131493271;
	public static final int STYLE_11 = 2131494933;
	public static final int STYLE_12 = 2131493274;
	public static final int STYLE_13 = 2131496371;
	public static final int STYLE_14 = 2131495560;
	public static final int STYLE_15 = 2131494968;
	public static final int STYLE_16 = 2131493358;
	public static final int STYLE_17 = 2131494967;
	public static final int STYLE_18 = 2131493429;
	public static final int STYLE_19 = 2131494995;
	public static final int STYLE_20 = 2131493430;
	public static final int STYLE_21 = 2131494984;
	public static final int STYLE_22 = 2131493650;
	public static final int STYLE_23 = 2131495028;
	public static final int STYLE_24 = 2131493700;
	public static final int STYLE_25 = 2131495010;
	public static final int STYLE_26 = 2131493755;
	public static final int STYLE_27 = 2131495041;
	public static final int STYLE_28 = 2131493756;
	public static final int STYLE_29 = 2131495047;
	public static final int STYLE_30 = 2131493924;
	public static final int STYLE_31 = 2131494965;
	public static final int STYLE_32 = 2131494129;
	public static final int STYLE_33 = 2131494339;
	public static final int STYLE_34 = 2131494491;
	public static final int STYLE_35 = 2131494521;
	public static final int STYLE_36 = 2131495106;
	public static final int STYLE_37 = 2131495042;
	public static final int STYLE_38 = 2131496512;
	public static final int PROGRESS_BAR_ITEM = R.layout.process_bar_group_item;
	public static final int CORNER_SUB_BUTTON = R.layout.corner_sub_button;
	/** ui-pages: ui/integral/view/ReadingTaskTipView's content. */
	public static final int readingTaskTipView = R.layout.reading_task_tip_view;
	/** list: channelbar item view types = their layouts (DefaultChannelBarItemFactory). */
	public static final int channelBarImageItem = R.layout.channel_bar_image_item;
	public static final int channelBarFontItem = R.layout.channel_bar_font_item;
	public static final int channelBarTextItem = R.layout.channel_bar_text_item;
	/** fix: the lottie channelbar item's view type (ChannelBarLottieViewFactory; its view is the text item's). */
	public static final int channel_bar_lottie_item = R.id.channel_bar_lottie_item;
	/** list: ChannelBar's content. */
	public static final int channel_bar = R.layout.channel_bar_view;
    // ui-view: ArticleDeletedTipView's content.
    public static final int article_deleted_tip_layout = R.layout.article_deleted_tip_layout;
    // qa-hot-focus: rank/layout/SeparateBgRankLayout's children (a background image under the rank text).
    public static final int SEPARATE_BG_RANK_LAYOUT = R.layout.separate_bg_rank_layout;
    // ui-view: ui/view/ReportItemView's row (left text, right image).
    public static final int report_item_view = R.layout.report_item_view;
    // w1a: loading/LoadingView's stub for the progress bar.
    public static final int list_item_progress = R.layout.list_item_progress;
    // the emoji input's page (grid with delete key), its recent-emoji header and the panel.
    public static final int EMOJI_PAGE_LAYOUT = R.layout.emoji_page_layout;
    public static final int RECENT_EMOJI_HEADER_LAYOUT = R.layout.recent_emoji_header_layout;
    public static final int view_emoji_panel_layout = R.layout.view_emoji_panel_layout;
    // ui/guest/view/OneUserView: the avatar with its rank badge.
    public static final int oneUserView = R.layout.one_user_view;
    // ui/view/WebBarView: the web page's bottom bar.
    public static final int webBarView = R.layout.web_bar_view;
    // ui/emojiinput/view/BottomDots: the emoji panel's page dots.
    public static final int BOTTOM_DOTS = R.layout.bottom_dots;
    // ui/view/AnnouncementDialog: the announcement.
    public static final int ANNOUNCEMENT_DIALOG = R.layout.announcement_dialog;
	// ui-pages: menusetting/ChannelCategoryView: the default category's cells take the subtitle item layout
	// (MenuChannelGridAdapter.isCompactLayout)
	public static final int DEFAULT_CATEGORY_ITEM = STYLE_14;
	// ui-pages: menusetting/adapter/ChannelGridAdapter's channel cell
	public static final int CHANNEL_GRID_ITEM = com.tencent.news.R.layout.channel_grid_item;
}
