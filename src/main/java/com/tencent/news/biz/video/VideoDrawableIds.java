package com.tencent.news.biz.video;

public final class VideoDrawableIds {
	/**
	 * Drawable ids for the video screens. Each must match the built resources, because a wrong but
	 * valid id silently shows a different image. Like the other id classes, callers inline these
	 * constants and must be rebuilt after any change.
	 */
	public static final int drawableId01 = 2131492969;
	public static final int drawableId02 = 2131495835;
	public static final int drawableId03 = 2131495172;
	public static final int drawableId04 = 2131496522;
	public static final int drawableId05 = 2131495220;
	public static final int drawableId06 = 2131495310;
	public static final int drawableId07 = 2131495371;
	public static final int drawableId08 = 2131495930;
	/**
	 * The ids in this part of the list interleave two numeric ranges. The position of an entry in
	 * the list does not imply any relationship between paired images.
	 */
	public static final int drawableId09 = 2131493348;
	public static final int drawableId10 = 2131495929;
	public static final int drawableId11 = 2131493349;
	public static final int drawableId12 = 2131493853;
	public static final int drawableId13 = 2131493426;
	public static final int drawableId14 = 2131495931;
	public static final int drawableId15 = 2131495647;
	public static final int drawableId16 = 2131494570;
	public static final int drawableId17 = 2131493497;
	public static final int drawableId18 = 2131494883;
	public static final int drawableId19 = 2131493499;
	public static final int drawableId20 = 2131494877;
	public static final int drawableId21 = 2131493595;
	public static final int drawableId22 = 2131494892;
	public static final int drawableId23 = 2131493596;
	public static final int drawableId24 = 2131494890;
	public static final int drawableId25 = 2131493601;
	public static final int drawableId26 = 2131494894;
	public static final int drawableId27 = 2131493605;
	public static final int drawableId28 = 2131494893;
	public static final int drawableId29 = 2131493672;
	public static final int drawableId30 = 2131494898;
	public static final int drawableId31 = 2131493673;
	public static final int drawableId32 = 2131494903;
	public static final int drawableId33 = 2131493674;
	public static final int drawableId34 = 2131495963;
	public static final int drawableId35 = 2131493675;
	/**
	 * Three consecutive ids. Reference each one by name instead of adding an offset to the first.
	 */
	public static final int drawableId36 = 2131495832;
	public static final int drawableId37 = 2131495833;
	public static final int drawableId38 = 2131495834;
	public static final int drawableId39 = 2131494924;
	public static final int drawableId40 = 2131494901;
	public static final int drawableId41 = 2131496321;
	public static final int titleItemLayout = R.layout.ip_album_title_item;
	/**
	 * View types of the video detail's first cell under the "video_detail_first_cell_new_style" experiment
	 * (1 and 2; DarkModeVideoAdapter, VideoTitleAdapter): widget video cells (VideoListItemData), built
	 * as the default widget cell, the one VideoListItemRegister registers.
	 */
	public static final int firstCellNewStyle = R.layout.video_item_view;
	public static final int firstCellAltStyle = R.layout.video_item_view;
	public static final int albumHeaderLayout = R.layout.ip_album_header;
	public static final int multiTitleLayout = R.layout.ip_album_multi_title;
	public static final int singleTitleLayout = R.layout.ip_album_single_title;
	public static final int stickyPlayerLayout = R.layout.sticky_player_layout;
	public static final int autoPlayTipLayout = R.layout.video_auto_play_tip_layout;
	public static final int videoCollectionInfoDetailLayout = R.layout.video_collection_info_detail;
	/** The JS video preview page (VideoPreviewActivity): the frame its player sits in. */
	public static final int activity_js_video = R.layout.activity_js_video;
	/** TLVideoCompleteView's match-info icon: for the "theme" type, and for every other type. */
	public static final int themeIcon = R.drawable.tl_video_theme_icon;
	public static final int defaultIcon = R.drawable.tl_video_default_icon;
	// list-framework: the video cell's share button layouts with the lottie and the change-icon share guides (superbutton VideoButtonFactory)
	public static final int lottieShareGuideResId = com.tencent.news.R.layout.video_lottie_share_guide_button;
	public static final int changeIconShareGuideResId = com.tencent.news.R.layout.video_change_icon_share_button;
	// video-player: the long-video prompt dialog and its privacy variant (BaseLongVideoPopDialogFragment, LongVideoPrivacyPopDialogFragment)
	public static final int longVideoPopDialog = R.layout.long_video_pop_dialog;
	public static final int longVideoPrivacyPopLayout = R.layout.long_video_privacy_pop_dialog;
	// video-player: the video detail page (VideoDetailPage)
	public static final int videoDetailLayout = R.layout.video_detail_activity;
}
