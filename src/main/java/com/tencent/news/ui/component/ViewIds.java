package com.tencent.news.ui.component;

/**
 * The values are inlined into callers at compile time, so a stale copy survives in any class that
 * is not rebuilt. Every entry is distinct, and adding an entry that reuses a value would make two
 * names mean the same thing.
 */
public final class ViewIds {
	public static final int VIEW_01 = 2131296515;
	public static final int VIEW_02 = 2131297738;
	public static final int VIEW_03 = 2131298632;
	public static final int VIEW_04 = 2131298633;
	public static final int VIEW_05 = 2131298674;
	public static final int VIEW_06 = 2131298869;
	public static final int VIEW_07 = 2131299019;
	public static final int VIEW_08 = 2131299349;
	public static final int VIEW_09 = 2131299723;
	public static final int VIEW_10 = 2131299808;
	public static final int VIEW_11 = 2131299832;
	public static final int VIEW_12 = 2131299964;
	public static final int VIEW_13 = 2131300052;
	public static final int VIEW_14 = 2131300136;
	public static final int VIEW_15 = 2131300146;
	/**
	 * VIEW_16 is far above its neighbours VIEW_15 and VIEW_17, so do not derive an entry's value
	 * from nearby entries.
	 */
	public static final int VIEW_16 = 2131305312;
	public static final int VIEW_17 = 2131300454;
	public static final int VIEW_18 = 2131300457;
	public static final int VIEW_19 = 2131300463;
	public static final int VIEW_20 = 2131300569;
	public static final int VIEW_21 = 2131300804;
	public static final int VIEW_22 = 2131300820;
	public static final int VIEW_23 = 2131301128;
	public static final int VIEW_24 = 2131296604;
	public static final int VIEW_25 = 2131305897;
	public static final int VIEW_26 = 2131297745;
	public static final int VIEW_27 = 2131301500;
	public static final int VIEW_28 = 2131302076;
	public static final int VIEW_29 = 2131302118;
	public static final int VIEW_30 = 2131302182;
	public static final int VIEW_31 = 2131302188;
	public static final int VIEW_32 = 2131302191;
	public static final int VIEW_33 = 2131306264;
	public static final int VIEW_34 = 2131302466;
	public static final int VIEW_35 = 2131302519;
	public static final int VIEW_36 = 2131303142;
	public static final int VIEW_37 = 2131303143;
	public static final int VIEW_38 = 2131303144;
	public static final int VIEW_39 = 2131296605;
	public static final int VIEW_40 = 2131304039;
	public static final int VIEW_41 = 2131296606;
	public static final int VIEW_42 = 2131298015;
	public static final int VIEW_43 = 2131297006;
	public static final int VIEW_44 = 2131297746;
	public static final int VIEW_45 = 2131297012;
	public static final int VIEW_46 = 2131304177;
	public static final int VIEW_47 = 2131297013;
	public static final int VIEW_48 = 2131298074;
	public static final int VIEW_49 = 2131297259;
	public static final int VIEW_50 = 2131304178;
	public static final int VIEW_51 = 2131303766;
	public static final int VIEW_52 = 2131304180;
	public static final int VIEW_53 = 2131297260;
	public static final int VIEW_54 = 2131298077;
	public static final int VIEW_55 = 2131303772;
	public static final int VIEW_56 = 2131298078;
	public static final int VIEW_57 = 2131297300;
	public static final int VIEW_58 = 2131304181;
	public static final int VIEW_59 = 2131297303;
	public static final int VIEW_60 = 2131298280;
	public static final int VIEW_61 = 2131297366;
	public static final int VIEW_62 = 2131298343;
	public static final int VIEW_63 = 2131297409;
	public static final int VIEW_64 = 2131304176;
	public static final int VIEW_65 = 2131297411;
	public static final int VIEW_66 = 2131297607;
	public static final int VIEW_67 = 2131297636;
	public static final int VIEW_68 = 2131297675;
	public static final int VIEW_69 = 2131298542;
	public static final int VIEW_70 = 2131298316;
	public static final int VIEW_71 = 2131298631;

	/** View tag key: the list has registered its first-frame data observer. */
	public static final int tag_first_frame_listener = R.id.tag_first_frame_listener;
	public static final int TITLE_DIVIDER_ID = R.id.TITLE_DIVIDER_ID;

	/** View tag key: a span click on the view was handled already (topic/topic/choice/model/BaseClickHandler). */
	public static final int treemap_download_number_textview = R.id.treemap_download_number_textview;
	/** Live pendant animation over the avatar (portrait/impl/PortraitView). */
	public static final int live_pendant_anim = R.id.live_pendant_anim;
	public static final int ch_kk_video_detail_pages_choice = R.id.ch_kk_video_detail_pages_choice;

	/** view-tag-qa: ui/view/ClickToLoadView's views (layout click_to_load_view). */
	public static final int root_layout = R.id.root_layout;
	public static final int loading_icon = R.id.loading_icon;
	public static final int text_tips = R.id.text_tips;
	// tnflowlayout: the ViewHolder that ViewHolderFactory stores on its view (the list adapters' VIEW_HOLDER_TAG id)
	public static final int VIEW_HOLDER_TAG = R.id.VIEW_HOLDER_TAG;
	public static final int HEADER_1 = R.id.header_view_group_head_1;
	public static final int HEADER_2 = R.id.header_view_group_head_2;
	public static final int HEADER_3 = R.id.header_view_group_head_3;
	public static final int ROOT = R.id.corner_sub_button_root;
	public static final int LOTTIE_VIEW = R.id.corner_sub_button_lottie;

	/** ui2: IconFontButton's and CircleProgressView's views (ui/view). */
	public static final int icon_font = R.id.icon_font;
	public static final int extra_text = R.id.extra_text;
	public static final int tv_desc = R.id.tv_desc;
	public static final int progress_text = R.id.progress_text;
	public static final int percent_sign = R.id.percent_sign;

	/** ui2: view tags read by ui/view/NewsDetailTitleBarCenterLayout (a child tagged true lays out from the right / is measured first). */
	public static final int TAG_LAYOUT_FROM_RIGHT = R.id.tag_layout_from_right;
	public static final int TAG_MEASURE_FIRST = R.id.tag_measure_first;
	/** ui-pages: ReadingTaskTipView's action button. */
	public static final int tipAction = R.id.tipAction;
	/** list: channelbar item container (DefaultChannelBarConfig.createChannelBarView, ChannelBarItemViewHolder) and the font item's glyph. */
	public static final int CHANNEL_BAR_ITEM_CONTAINER = R.id.channel_item_container;
	public static final int iconFont = R.id.iconFont;
	/** list: ChannelBar's layout (layout/channel_bar_view). */
	public static final int channel_bar_root = R.id.channel_bar_root;
	public static final int channel_list_container = R.id.channel_list_container;
	public static final int channel_list = R.id.channel_list;
	public static final int channel_indicator = R.id.channel_indicator;
	public static final int left_arrow = R.id.left_arrow;
	// ui-view: tags of the title bar's follow button (NewsDetailTitleBar.initFocusBtn)
	public static final int focus_btn_in_title_bar = R.id.focus_btn_in_title_bar;
	public static final int focus_btn_align_center = R.id.focus_btn_align_center;
	// list-framework: tag key of the children that TextScalableLinearLayout splits the width between
	public static final int text_scalable_child = R.id.text_scalable_child;
    // ui-view: ArticleDeletedTipView's text.
    public static final int tip_text = R.id.tip_text;
    // qa-hot-focus: rank/layout/SeparateBgRankLayout's background image and rank text.
    public static final int RANK_BG_IMAGE = R.id.rank_bg_image;
    public static final int RANK_TEXT = R.id.rank_text;
    // listitem: SkinBigCardHeader's second row (layout list_item_skin_big_card_header)
    public static final int header2Container = R.id.header2Container;
    // ui-view: TextIconFontView's icon glyph (layout layout_text_icon_font_view)
    public static final int text_icon_icon_text_view = R.id.text_icon_icon_text_view;
    // list7: ui/menusetting/view/DragDropGridView's placeholder cell (layout drag_grid_placeholder_item)
    public static final int first_hidden_view = R.id.drag_placeholder_first_hidden;
    public static final int second_hidden_view = R.id.drag_placeholder_second_hidden;
    public static final int background_view = R.id.drag_placeholder_background;
    // the emoji input's views (emoji_page_layout, recent_emoji_header_layout, view_emoji_panel_layout)
    public static final int EMOJI_PAGE = R.id.emoji_page;
    public static final int DELETE_ICON = R.id.emoji_delete_icon;
    public static final int DELETE_ICON_SHADOW = R.id.emoji_delete_icon_shadow;
    public static final int DELETE_ICON_SHADOW_UNCLICKABLE = R.id.emoji_delete_icon_shadow_unclickable;
    public static final int RECENT_EMOJI_AREA = R.id.recent_emoji_area;
    public static final int RECENT_EMOJI_LIST = R.id.recent_emoji_list;
    public static final int TOTAL_EMOJI_TITLE = R.id.total_emoji_title;
    public static final int emoji_view_pager = R.id.emoji_view_pager;
    public static final int recently_emoji_area = R.id.recently_emoji_area;
    public static final int emoji_font = R.id.emoji_font;
    // ui/guest/view/OneUserView: the rank badge at the avatar's corner.
    public static final int avatarCorner = R.id.one_user_avatar_corner;
    // ui/view/WebBarView (layout web_bar_view): the bar and its forward and refresh buttons.
    public static final int webBarLayout = R.id.web_bar_layout;
    public static final int btnForward = R.id.web_bar_btn_forward;
    public static final int btnRefresh = R.id.web_bar_btn_refresh;
    // ui/emojiinput/view/BottomDots (layout bottom_dots): the row of dots and the selected dot.
    public static final int DOT_WRAPPER = R.id.bottom_dots_wrapper;
    public static final int SELECTED_DOT = R.id.bottom_dots_selected;
    // ui/view/AnnouncementDialog (layout announcement_dialog): header, content and the lines above and below.
    public static final int HEADER = R.id.announcement_header;
    public static final int CONTENT = R.id.announcement_content;
    public static final int DIVIDER_TOP = R.id.announcement_divider_top;
    public static final int DIVIDER_BOTTOM = R.id.announcement_divider_bottom;
    // ui/menusetting/MenuSettingActivity: the row inside the drag hint that the moved channel's name is shown in.
    public static final int tab_layout = R.id.menu_setting_tab_layout;
}
