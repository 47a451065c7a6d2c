/*
 * Gathers the int view ids used by the video screens: eighty-seven numbered fields hold bare
 * literals, and the named fields after them copy ids from R.id, except two that copy
 * ViewIds.VIEW_31. No import is present, so each bare R resolves to com.tencent.news.biz.video.R
 * in this package, never to android.R; R.id.title below is therefore this package's title id. A
 * few named fields copy the same source and so always hold equal values, which matters to any code
 * that tells views apart by id.
 */
package com.tencent.news.biz.video;

/**
 * All members are static constants and no constructor is declared, so an instance, if made,
 * carries no state.
 */
public final class VideoViewIds {
	/**
	 * viewId01 to viewId87 are compile-time constants, so javac copies each value into the classes
	 * that read it; editing a literal here reaches those classes only when they are recompiled.
	 */
	public static final int viewId01 = 2131296535;
	public static final int viewId02 = 2131304580;
	public static final int viewId03 = 2131299240;
	public static final int viewId04 = 2131299244;
	public static final int viewId05 = 2131299505;
	public static final int viewId06 = 2131304980;
	public static final int viewId07 = 2131304981;
	public static final int viewId08 = 2131304982;
	public static final int viewId09 = 2131304983;
	public static final int viewId10 = 2131304984;
	public static final int viewId11 = 2131300055;
	public static final int viewId12 = 2131300060;
	public static final int viewId13 = 2131300254;
	public static final int viewId14 = 2131300255;
	public static final int viewId15 = 2131305728;
	public static final int viewId16 = 2131305729;
	public static final int viewId17 = 2131300965;
	public static final int viewId18 = 2131300967;
	public static final int viewId19 = 2131300968;
	public static final int viewId20 = 2131300969;
	public static final int viewId21 = 2131306005;
	public static final int viewId22 = 2131302077;
	public static final int viewId23 = 2131302184;
	public static final int viewId24 = 2131296922;
	public static final int viewId25 = 2131302288;
	public static final int viewId26 = 2131299215;
	public static final int viewId27 = 2131306332;
	public static final int viewId28 = 2131302810;
	public static final int viewId29 = 2131302844;
	public static final int viewId30 = 2131302861;
	public static final int viewId31 = 2131302862;
	public static final int viewId32 = 2131306428;
	public static final int viewId33 = 2131306429;
	public static final int viewId34 = 2131306430;
	public static final int viewId35 = 2131306431;
	public static final int viewId36 = 2131306432;
	public static final int viewId37 = 2131306433;
	public static final int viewId38 = 2131306434;
	public static final int viewId39 = 2131306435;
	public static final int viewId40 = 2131306436;
	public static final int viewId41 = 2131306437;
	public static final int viewId42 = 2131306438;
	public static final int viewId43 = 2131306439;
	public static final int viewId44 = 2131302926;
	public static final int viewId45 = 2131302930;
	public static final int viewId46 = 2131306454;
	public static final int viewId47 = 2131297245;
	public static final int viewId48 = 2131306455;
	public static final int viewId49 = 2131306456;
	public static final int viewId50 = 2131299213;
	public static final int viewId51 = 2131306458;
	public static final int viewId52 = 2131306459;
	public static final int viewId53 = 2131306473;
	public static final int viewId54 = 2131303239;
	public static final int viewId55 = 2131303265;
	public static final int viewId56 = 2131303267;
	public static final int viewId57 = 2131297476;
	public static final int viewId58 = 2131299218;
	public static final int viewId59 = 2131297587;
	public static final int viewId60 = 2131299216;
	public static final int viewId61 = 2131297588;
	public static final int viewId62 = 2131299221;
	public static final int viewId63 = 2131297589;
	public static final int viewId64 = 2131299223;
	public static final int viewId65 = 2131297893;
	public static final int viewId66 = 2131299222;
	public static final int viewId67 = 2131297987;
	public static final int viewId68 = 2131299226;
	public static final int viewId69 = 2131304205;
	public static final int viewId70 = 2131299224;
	public static final int viewId71 = 2131298215;
	public static final int viewId72 = 2131299228;
	public static final int viewId73 = 2131304297;
	public static final int viewId74 = 2131299227;
	public static final int viewId75 = 2131298406;
	public static final int viewId76 = 2131299229;
	public static final int viewId77 = 2131298408;
	public static final int viewId78 = 2131299231;
	public static final int viewId79 = 2131298425;
	public static final int viewId80 = 2131299220;
	public static final int viewId81 = 2131298433;
	public static final int viewId82 = 2131304553;
	public static final int viewId83 = 2131304555;
	public static final int viewId84 = 2131304558;
	public static final int viewId85 = 2131304671;
	public static final int viewId86 = 2131299230;
	public static final int viewId87 = 2131299239;
	/**
	 * From secBackButton on, each field references an R.id entry, so once no resource declares
	 * that id the line stops compiling, and a renamed id surfaces at build time rather than as a
	 * failed lookup.
	 */
	public static final int secBackButton = R.id.secBackButton;
	public static final int itemIndicatorId = R.id.ip_album_item_indicator;
	public static final int singleTitleTextId = R.id.ip_album_single_title_text;
	public static final int stickyContainer = R.id.sticky_container;
	public static final int stickyScaleLayout = R.id.sticky_scale_layout;
	public static final int stickyVideoView = R.id.sticky_video_view;
	public static final int stickyTopSpace = R.id.sticky_top_space;
	public static final int stickyStatusBarSpace = R.id.sticky_status_bar_space;
	public static final int stickyCover = R.id.sticky_cover;
	public static final int stickyClose = R.id.sticky_close;
	public static final int stickyResumeText = R.id.sticky_resume_text;
	public static final int stickyDismissArea = R.id.sticky_dismiss_area;
	public static final int stickyContent = R.id.sticky_content;
	public static final int stickyCloseIcon = R.id.sticky_close_icon;
	public static final int stickyActionIcon = R.id.sticky_action_icon;
	public static final int titleBarPictureImage = R.id.title_bar_picture_image;
	/**
	 * The field name tipCloseButton does not match its id name, video_auto_play_tip_close, so
	 * trace it into the layouts by the R.id name rather than by the field.
	 */
	public static final int tipCloseButton = R.id.video_auto_play_tip_close;
	// video-kk: the video detail page (kk_video_detail_dark_mode_content and its collection / comment / related stubs)
	public static final int player_container = R.id.player_container;
	/**
	 * player_container through relatedArticleParent keep their resource names unchanged as field
	 * names, so each field can be found in the layouts by the same text.
	 */
	public static final int bottom_view = R.id.bottom_view;
	public static final int collectionViewStub = R.id.collectionViewStub;
	public static final int collectionParent = R.id.collectionParent;
	public static final int commentParent = R.id.commentParent;
	public static final int relatedArticleParent = R.id.relatedArticleParent;
	/**
	 * The eight COMMENT_* fields cover the comment, reply and dialog views, their containers and
	 * the two header containers; only their naming differs from the other fields, and their values
	 * are ordinary R.id ints read the same way.
	 */
	public static final int COMMENT_CONTAINER = R.id.comment_container;
	public static final int COMMENT_VIEW = R.id.comment_view;
	public static final int COMMENT_REPLY_CONTAINER = R.id.comment_reply_container;
	public static final int COMMENT_REPLY_VIEW = R.id.comment_reply_view;
	public static final int COMMENT_DIALOG_CONTAINER = R.id.comment_dialog_container;
	public static final int COMMENT_DIALOG_VIEW = R.id.comment_dialog_view;
	public static final int COMMENT_VIEW_HEADER_CONTAINER = R.id.comment_view_header_container;
	public static final int COMMENT_REPLY_VIEW_HEADER_CONTAINER = R.id.comment_reply_view_header_container;
	public static final int relatedArticleHeader = R.id.related_article_header;
	public static final int videoArea = R.id.video_area;
	public static final int articleScrollView = R.id.article_scroll_view;
	/**
	 * videoCollectionView and collection_list_view below both read R.id.collection_list_view, so
	 * they are always equal: a lookup with either finds the same view, and they cannot both be
	 * case labels in one switch.
	 */
	public static final int videoCollectionView = R.id.collection_list_view;
	public static final int collectionHeader = R.id.collection_header;
	public static final int collection_item_view = R.id.collection_item_view;
	/**
	 * Same value as videoCollectionView, from the same R.id entry.
	 */
	public static final int collection_list_view = R.id.collection_list_view;
	// video-kk: the title bar's main title text (TitleBarViewBuilder.inflateMainTextItem finds it as ViewIds.VIEW_31)
	public static final int titleBarTextId = com.tencent.news.ui.component.ViewIds.VIEW_31;
	/**
	 * titleBarText repeats titleBarTextId; both copy ViewIds.VIEW_31 from
	 * com.tencent.news.ui.component rather than an R.id, so their value follows that class and not
	 * this package's resources.
	 */
	public static final int titleBarText = com.tencent.news.ui.component.ViewIds.VIEW_31;
	public static final int searchBtn = R.id.search_btn;
	/**
	 * all_album_container and album_list_container are different ids with near names; using one
	 * for the other still compiles but finds another view, or null where the layout lacks it.
	 */
	public static final int all_album_container = R.id.all_album_container;
	public static final int album_list_container = R.id.album_list_container;
	public static final int full_screen_next_title = R.id.full_screen_next_title;
	public static final int cover = R.id.cover;
	/**
	 * collectionListStub and collectionListContainer are their own R.id entries, distinct from
	 * collectionViewStub and collectionParent above.
	 */
	public static final int collectionListStub = R.id.collectionListStub;
	public static final int collectionListContainer = R.id.collectionListContainer;
	/** VideoAlbumHeader's video count. */
	public static final int album_count = R.id.album_count;
	/** The long video start tip banner's views (layout long_video_start_tip_banner; LongVideoStartTipBannerView). */
	public static final int title = R.id.title;
	/**
	 * Like title, subTitle through startTipBanner come from this package's R.id, not android.R.
	 */
	public static final int subTitle = R.id.subTitle;
	public static final int subRight = R.id.subRight;
	public static final int enterBtn = R.id.enterBtn;
	public static final int snakeBar = R.id.snakeBar;
	public static final int startTipBanner = R.id.startTipBanner;
	/** kkvideo/view/TLVideoCompleteView's views (layout tl_video_complete_view). */
	public static final int replayIcon = R.id.replayIcon;
	/**
	 * wxFriendIcon and friendCircleIcon are separate ids from wxFriendWrapper and
	 * friendCircleWrapper below; a lookup must use whichever id the layout gives the view being
	 * changed.
	 */
	public static final int wxFriendIcon = R.id.wxFriendIcon;
	public static final int friendCircleIcon = R.id.friendCircleIcon;
	public static final int moreVideoBar = R.id.moreVideoBar;
	public static final int wxFriendWrapper = R.id.wxFriendWrapper;
	public static final int friendCircleWrapper = R.id.friendCircleWrapper;
	public static final int replayLine = R.id.replayLine;
	public static final int completeMoreArea = R.id.completeMoreArea;
	public static final int descIcon = R.id.descIcon;
	public static final int matchInfoText = R.id.matchInfoText;
	public static final int bannerMoreView = R.id.bannerMoreView;
	/** list-framework: the change-icon share guide's second icon (layout video_change_icon_share_button; superbutton VideoShareGuideOperator). */
	public static final int changeIconView = R.id.change_icon_view;
	/** video-player: the long-video prompt dialog's footer text and its button bar (layouts long_video_pop_dialog, long_video_privacy_pop_dialog; BaseLongVideoPopDialogFragment). */
	public static final int footer = R.id.footer;
	/**
	 * actionBar carries R.id.long_video_pop_action_bar, a name unlike the field's; since both pop
	 * layouts use it, one constant serves a lookup in either.
	 */
	public static final int actionBar = R.id.long_video_pop_action_bar;
	/** video-player: the stub of the comment reply panel on the video detail page (layout video_detail_activity; VideoDetailPanelView). */
	public static final int completeViewStubId = R.id.video_detail_complete_view_stub;
}
