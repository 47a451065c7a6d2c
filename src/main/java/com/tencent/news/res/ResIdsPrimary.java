package com.tencent.news.res;

/**
 * Holds int constants whose names spell out their own values, so a lookup by name and a lookup by
 * number always agree. Because each field is static final and set to a literal, the compiler
 * copies the number into every class that reads it. Changing a value here therefore has no effect
 * on already compiled callers until they are rebuilt too. The class is final and declares no
 * instance state, so it exists only as a namespace for these values.
 */
public final class ResIdsPrimary {
	/**
	 * If a value is ever edited, rename the field to match. Code that finds these fields by name
	 * and expects the number embedded in the name would otherwise get a different int than the
	 * name promises.
	 */
	public static final int resId2130905887 = 2130905887;

	public static final int resId2130903103 = 2130903103;

	public static final int resId2130905607 = 2130905607;

	public static final int resId2130905608 = 2130905608;

	public static final int resId2130905609 = 2130905609;

	public static final int resId2130903124 = 2130903124;

	public static final int resId2130905610 = 2130905610;

	public static final int resId2130905612 = 2130905612;

	public static final int resId2130905613 = 2130905613;

	public static final int resId2130903128 = 2130903128;

	public static final int resId2130905618 = 2130905618;

	public static final int resId2130905621 = 2130905621;

	public static final int resId2130905624 = 2130905624;

	public static final int resId2130905627 = 2130905627;

	public static final int resId2130904278 = 2130904278;

	public static final int resId2130905629 = 2130905629;

	public static final int resId2130903145 = 2130903145;

	public static final int resId2130903151 = 2130903151;

	public static final int resId2130905641 = 2130905641;

	public static final int resId2130903153 = 2130903153;

	public static final int resId2130905999 = 2130905999;

	public static final int resId2130905643 = 2130905643;

	public static final int resId2130903157 = 2130903157;

	public static final int resId2130905888 = 2130905888;

	public static final int resId2130905646 = 2130905646;

	public static final int resId2130903105 = 2130903105;

	public static final int resId2130905648 = 2130905648;

	public static final int resId2130903160 = 2130903160;

	public static final int resId2130903161 = 2130903161;

	public static final int resId2130903167 = 2130903167;

	public static final int resId2130905560 = 2130905560;

	public static final int resId2130903170 = 2130903170;

	public static final int resId2130903171 = 2130903171;

	public static final int resId2130903172 = 2130903172;

	public static final int resId2130903173 = 2130903173;

	public static final int resId2130903174 = 2130903174;

	public static final int resId2130903176 = 2130903176;

	public static final int resId2130903177 = 2130903177;

	public static final int resId2130905658 = 2130905658;

	public static final int resId2130905659 = 2130905659;

	public static final int resId2130905661 = 2130905661;

	public static final int resId2130904299 = 2130904299;

	public static final int resId2130906014 = 2130906014;

	public static final int resId2130905663 = 2130905663;

	public static final int resId2130905664 = 2130905664;

	public static final int resId2130903186 = 2130903186;

	public static final int resId2130905561 = 2130905561;

	public static final int resId2130904305 = 2130904305;

	public static final int resId2130905666 = 2130905666;

	public static final int resId2130903104 = 2130903104;

	public static final int resId2130903193 = 2130903193;

	public static final int resId2130903194 = 2130903194;

	public static final int resId2130906023 = 2130906023;

	public static final int resId2130905671 = 2130905671;

	public static final int resId2130903200 = 2130903200;

	public static final int resId2130903202 = 2130903202;

	public static final int resId2130903203 = 2130903203;

	public static final int resId2130906033 = 2130906033;

	public static final int resId2130906034 = 2130906034;

	public static final int resId2130903211 = 2130903211;

	public static final int resId2130904346 = 2130904346;

	public static final int resId2130903214 = 2130903214;

	public static final int resId2130903215 = 2130903215;

	public static final int resId2130903216 = 2130903216;

	public static final int resId2130903239 = 2130903239;

	public static final int resId2130906080 = 2130906080;

	public static final int resId2130903263 = 2130903263;

	public static final int resId2130903264 = 2130903264;

	public static final int resId2130903265 = 2130903265;

	public static final int resId2130905562 = 2130905562;

	public static final int resId2130903266 = 2130903266;

	public static final int resId2130903287 = 2130903287;

	public static final int resId2130903289 = 2130903289;

	public static final int resId2130905916 = 2130905916;

	public static final int resId2130905710 = 2130905710;

	public static final int resId2130905711 = 2130905711;

	public static final int resId2130905712 = 2130905712;

	public static final int resId2130905713 = 2130905713;

	public static final int resId2130904413 = 2130904413;

	public static final int resId2130904414 = 2130904414;

	public static final int resId2130904417 = 2130904417;

	public static final int resId2130904420 = 2130904420;

	public static final int resId2130904421 = 2130904421;

	public static final int resId2130904425 = 2130904425;

	public static final int resId2130904426 = 2130904426;

	public static final int resId2130904427 = 2130904427;

	public static final int resId2130904436 = 2130904436;

	public static final int resId2130903308 = 2130903308;

	public static final int resId2130905716 = 2130905716;

	public static final int resId2130903309 = 2130903309;

	public static final int resId2130903310 = 2130903310;

	public static final int resId2130903311 = 2130903311;

	public static final int resId2130905910 = 2130905910;

	public static final int resId2130903312 = 2130903312;

	public static final int resId2130903317 = 2130903317;

	public static final int resId2130904442 = 2130904442;

	public static final int resId2130905720 = 2130905720;

	public static final int resId2130903109 = 2130903109;

	public static final int resId2130905721 = 2130905721;

	public static final int resId2130905723 = 2130905723;

	public static final int resId2130903326 = 2130903326;

	public static final int resId2130903327 = 2130903327;

	public static final int resId2130904534 = 2130904534;

	public static final int resId2130903370 = 2130903370;

	public static final int resId2130903382 = 2130903382;

	public static final int resId2130903383 = 2130903383;

	public static final int resId2130903384 = 2130903384;

	public static final int resId2130903385 = 2130903385;

	public static final int resId2130903386 = 2130903386;

	public static final int resId2130903387 = 2130903387;

	public static final int resId2130903388 = 2130903388;

	public static final int resId2130903389 = 2130903389;

	public static final int resId2130903390 = 2130903390;

	public static final int resId2130905735 = 2130905735;

	public static final int resId2130906222 = 2130906222;

	/**
	 * Fields are not kept in numeric order, so code must not rely on declaration order to find
	 * neighbouring values. Duplicate values would compile without complaint, so check for one
	 * before adding a field.
	 */
	public static final int resId2130903088 = 2130903088;

	public static final int resId2130905737 = 2130905737;

	public static final int resId2130905738 = 2130905738;

	public static final int resId2130905740 = 2130905740;

	public static final int resId2130904555 = 2130904555;

	public static final int resId2130903458 = 2130903458;

	public static final int resId2130905927 = 2130905927;

	public static final int resId2130905751 = 2130905751;

	public static final int resId2130903471 = 2130903471;

	public static final int resId2130903472 = 2130903472;

	public static final int resId2130903474 = 2130903474;

	public static final int resId2130906311 = 2130906311;

	public static final int resId2130903519 = 2130903519;

	public static final int resId2130905764 = 2130905764;

	public static final int resId2130905766 = 2130905766;

	public static final int resId2130904737 = 2130904737;

	public static final int resId2130903544 = 2130903544;

	public static final int resId2130905771 = 2130905771;

	public static final int resId2130903547 = 2130903547;

	public static final int resId2130903548 = 2130903548;

	public static final int resId2130903549 = 2130903549;

	public static final int resId2130903553 = 2130903553;

	public static final int resId2130903089 = 2130903089;

	public static final int resId2130903555 = 2130903555;

	public static final int resId2130903557 = 2130903557;

	public static final int resId2130903558 = 2130903558;

	public static final int resId2130903562 = 2130903562;

	public static final int resId2130903563 = 2130903563;

	public static final int resId2130903564 = 2130903564;

	public static final int resId2130903116 = 2130903116;

	public static final int resId2130903572 = 2130903572;

	public static final int resId2130904816 = 2130904816;

	public static final int resId2130904817 = 2130904817;

	public static final int resId2130904820 = 2130904820;

	public static final int resId2130904833 = 2130904833;

	public static final int resId2130905789 = 2130905789;

	public static final int resId2130905790 = 2130905790;

	public static final int resId2130906506 = 2130906506;

	public static final int resId2130905799 = 2130905799;

	public static final int resId2130905800 = 2130905800;

	public static final int resId2130905801 = 2130905801;

	public static final int resId2130905802 = 2130905802;

	public static final int resId2130904939 = 2130904939;

	public static final int resId2130904940 = 2130904940;

	public static final int resId2130905581 = 2130905581;

	public static final int resId2130904941 = 2130904941;

	public static final int resId2130906536 = 2130906536;

	public static final int resId2130903666 = 2130903666;

	public static final int resId2130906537 = 2130906537;

	public static final int resId2130903676 = 2130903676;

	public static final int resId2130905825 = 2130905825;

	public static final int resId2130905827 = 2130905827;

	public static final int resId2130903115 = 2130903115;

	public static final int resId2130905829 = 2130905829;

	public static final int resId2130906572 = 2130906572;

	public static final int resId2130903734 = 2130903734;

	public static final int resId2130905840 = 2130905840;

	public static final int resId2130903738 = 2130903738;

	public static final int resId2130903741 = 2130903741;

	public static final int resId2130903744 = 2130903744;

	public static final int resId2130905845 = 2130905845;

	public static final int resId2130903745 = 2130903745;

	public static final int resId2130903759 = 2130903759;

	public static final int resId2130905171 = 2130905171;

	public static final int resId2130905172 = 2130905172;

	public static final int resId2130905239 = 2130905239;

	public static final int resId2130903091 = 2130903091;

	public static final int resId2130905240 = 2130905240;

	public static final int resId2130906623 = 2130906623;

	public static final int resId2130905857 = 2130905857;

	public static final int resId2130903820 = 2130903820;

	public static final int resId2130905275 = 2130905275;

	public static final int resId2130905859 = 2130905859;

	public static final int resId2130905312 = 2130905312;

	public static final int resId2130905327 = 2130905327;

	public static final int resId2130903117 = 2130903117;

	public static final int resId2130903902 = 2130903902;

	public static final int resId2130903903 = 2130903903;

	public static final int resId2130903906 = 2130903906;

	public static final int resId2130903908 = 2130903908;

	public static final int resId2130903910 = 2130903910;

	public static final int resId2130903924 = 2130903924;

	public static final int resId2130903925 = 2130903925;

	public static final int resId2130903939 = 2130903939;

	public static final int resId2130905401 = 2130905401;

	public static final int resId2130905423 = 2130905423;

	public static final int resId2130903994 = 2130903994;

	public static final int resId2130903997 = 2130903997;

	public static final int resId2130905582 = 2130905582;

	public static final int resId2130904012 = 2130904012;

	public static final int resId2130906754 = 2130906754;

	public static final int resId2130906755 = 2130906755;

	public static final int resId2130906757 = 2130906757;

	public static final int resId2130905530 = 2130905530;

	public static final int resId2130905531 = 2130905531;

	public static final int resId2130905873 = 2130905873;

	public static final int resId2130905874 = 2130905874;

	public static final int resId2130904049 = 2130904049;

	public static final int resId2130905599 = 2130905599;

	public static final int resId2130905537 = 2130905537;

	public static final int resId2130905538 = 2130905538;

	public static final int resId2130905541 = 2130905541;

	public static final int resId2130904063 = 2130904063;

	public static final int resId2130904065 = 2130904065;

	public static final int resId2130905881 = 2130905881;

	public static final int resId2130905583 = 2130905583;

	public static final int resId2130905602 = 2130905602;

	public static final int resId2130903095 = 2130903095;

	public static final int resId2130903118 = 2130903118;

	public static final int resId2130905912 = 2130905912;

	public static final int resId2130903119 = 2130903119;

	public static final int resId2130903096 = 2130903096;

	public static final int resId2130905605 = 2130905605;

	public static final int resId2130903097 = 2130903097;

	public static final int resId2130905926 = 2130905926;

	public static final int resId2130905586 = 2130905586;

	public static final int resId2130903098 = 2130903098;

	public static final int resId2130903101 = 2130903101;

	public static final int resId2130904259 = 2130904259;

	public static final int resId2130905606 = 2130905606;

	public static final int resId2130903120 = 2130903120;

	public static final int resId2130904273 = 2130904273;

    /** Default icons (plain placeholders): generic, and for a new item. */
    public static final int defaultIcon = R.drawable.defaultIcon;
    public static final int s_live_container_header_decoration_bg = R.drawable.s_live_container_header_decoration_bg;
    public static final int defaultIconNew = R.drawable.defaultIconNew;
    /** The avatar shown for a user without a head image. */
    public static final int defaultAvatar = R.drawable.default_avatar;
    /** Default picture of a live emotion image (live-room: SwiftCommentMessageView). */
    public static final int default_pic_idol_128_128 = R.drawable.default_pic_idol_128_128;

    // focus button backgrounds (view-tag-qa helper: focus/behavior/bg); values in values/qa-hot-focus.xml.
    public static final int followBtnBg = R.drawable.followBtnBg;
    // TingTingClockDialog: the running timer option
    public static final int selectedOptionBackground = R.drawable.tingting_clock_option_selected_bg;
    public static final int followBtnBgClassic = R.drawable.followBtnBgClassic;
    public static final int followBtnBgGrey = R.drawable.followBtnBgGrey;
    public static final int followBtnBgPlain = R.drawable.followBtnBgPlain;
    public static final int followBtnBgTheme = R.drawable.followBtnBgTheme;
    public static final int followedBtnBgContrast = R.drawable.followedBtnBgContrast;
    public static final int followedBtnBgList = R.drawable.followedBtnBgList;
    public static final int followedBtnBgPlain = R.drawable.followedBtnBgPlain;
    public static final int followedBtnBgTheme = R.drawable.followedBtnBgTheme;
    // app-rest: the vote bottom bar's backgrounds (WeiboTopVoteBottomBar.setBgType).
    public static final int bgDefault = R.color.bgDefault;
    public static final int bgCard = R.color.bgCard;
    public static final int hot_trace_node_icon = R.drawable.hot_trace_node_icon;
    // video-kk: LandingVideoDetailItemViewWithHeader's "see the whole album" row (drawable/album_see_more_bg.xml)
    public static final int album_see_more_bg = R.drawable.album_see_more_bg;
    public static final int authorTagText = R.id.authorTagText;
    public static final int labelImagePlaceholder = R.drawable.labelImagePlaceholder;
    public static final int portraitPlaceholder = R.drawable.portraitPlaceholder;
    public static final int placeholderDay = R.drawable.placeholderDay;
    public static final int placeholderNight = R.drawable.placeholderNight;
    public static final int voteViewBackground = R.color.voteViewBackground;
    public static final int rss_wx_dialog_bg = R.drawable.rss_wx_dialog_bg;

    // list-ui: dislike panels of list items (values/list-ui.xml)
    public static final int bg_corner_ffffff_08_dddddd_05 = R.drawable.bg_corner_ffffff_08_dddddd_05;
    // comment: the dislike text of a comment footer (CommentFooterBinder)
    public static final int dislikeBackgroundRes = R.drawable.dislike_label_background;

    // list-ui: background image states (BackgroundImageUtils)
    public static final int loadingImage = R.drawable.list_loading_image;
    public static final int failImage = R.drawable.list_fail_image;

    // ui: ListVoteView / VoteGlobalView / WeiboVoteView (values/ui-pages.xml, drawable/vote_*)
    public static final int submitBgNormal = R.drawable.vote_submit_bg_normal;
    public static final int submitBgEnabled = R.drawable.vote_submit_bg_enabled;
    public static final int voteOptionSelect = R.drawable.vote_option_select;
    public static final int voteOptionSelected = R.drawable.vote_option_selected;
    public static final int voteOptionError = R.drawable.vote_option_error;
    public static final int voteOptionBgVoted = R.drawable.vote_option_bg_voted;
    public static final int voteOptionBgNormal = R.drawable.vote_option_bg_normal;
    public static final int weiboItemBg = R.drawable.weibo_item_bg;
    public static final int forwardedWeiboItemBg = R.drawable.forwarded_weibo_item_bg;
    public static final int item_vote_selection_text_size = R.dimen.item_vote_selection_text_size;
    public static final int item_vote_title_text_size = R.dimen.item_vote_title_text_size;
    public static final int item_vote_time_text_size = R.dimen.item_vote_time_text_size;
    public static final int item_vote_result_percent_text_size = R.dimen.item_vote_result_percent_text_size;

    // video-kk: LoadAndRetryBarDarkMode's album prompt background (placeholder shape)
    public static final int clickWrapperBg = R.drawable.click_wrapper_bg;

    // list-ui: ui/cornerlabel/CornerLabelMask's shade behind corner labels (values/list-ui.xml)
    public static final int cornerLabelMaskBackground = R.drawable.corner_label_mask_bg;
    // ui-view: PluginStateView's action button background (values/ui-view.xml)
    public static final int action_button_bg = R.drawable.action_button_bg;
    // ui-view: ChooseItemAdapter's item backgrounds, selected / not selected (values/ui-view.xml)
    public static final int chooseItemSelectedBg = R.drawable.choose_item_selected_bg;
    public static final int chooseItemNormalBg = R.drawable.choose_item_normal_bg;

    // biz-user-share: the buttons of the share panel's more panel (share/PopUpDialog).
    public static final int buttonBackground = R.drawable.share_dialog_button_bg;
    // biz-user-share: the poster cards' doodle area background (same colour as AttrRes2.doodleBackground).
    public static final int doodleBackground = R.color.doodleBackground;
    // video: the recommend-reason label backgrounds of the video lists' two experiment styles
    // (video/list/cell/CellTextUtils; values/video-media.xml)
    public static final int recommendLabelBg = R.drawable.video_recommend_label_bg;
    public static final int recommendLabelBgAlt = R.drawable.video_recommend_label_bg_alt;
    // detail-web: the welfare float card's layers (newsdetail floatview/WelfareFloatCardView), default and type 1
    public static final int floatCardRootBg = R.drawable.welfare_float_card_root_bg;
    public static final int floatCardBg = R.drawable.welfare_float_card_bg;
    public static final int floatCardRootBgType1 = R.drawable.welfare_float_card_root_bg_type1;
    public static final int floatCardBgType1 = R.drawable.welfare_float_card_bg_type1;
    // app-shell: SplashActivity background until the splash or the home page draws
    public static final int splash_default_background = R.drawable.splash_default_background;
    // media-audio: media-center thumbnail until the item's own image is loaded (MediaDataFetcher)
    public static final int bg_main_player_image_default = R.drawable.bg_main_player_image_default;
    // media-audio: mini audio bar covers while no cover url is known (MiniBarPresenter, HalfMiniAudioPlayBar)
    public static final int bg_corner_bar_cover_placeholder = R.drawable.bg_corner_bar_cover_placeholder;
    public static final int default_cover_placeholder = R.drawable.default_cover_placeholder;
    public static final int default_iflow_pic = R.drawable.default_iflow_pic;
    // video-player: background of a vertical video's floating comment (VerticalVideoDanmuView)
    public static final int danmuBackground = R.drawable.video_vertical_danmu_bg;

    // comment helper: resources the comment list files name (values in values/detail-web.xml)
    public static final int contentBackground = R.drawable.comment_reply_content_background;
    public static final int articleBarBackground = R.drawable.comment_article_bar_background;
    public static final int authorLabelIcon = R.drawable.comment_author_label_icon;
    public static final int authorLabelIconSpecial = R.drawable.comment_author_label_icon_special;
    public static final int report_background = R.drawable.comment_report_background;
    public static final int GOTO_DIALOG_BACKGROUND = R.drawable.comment_goto_dialog_background;
    // ui-pages: the floating video end cover's bottom shadow (ui/videopage/newsdetail/DetailPageFloatVideoContainer)
    public static final int floatVideoBottomShadow = R.drawable.float_video_bottom_shadow;
    // video-player: content-sharing overlay box in night / day mode (ContentSharePlatformView)
    public static final int nightModeBackground = R.drawable.content_share_night_bg;
    public static final int dayModeBackground = R.drawable.content_share_day_bg;
    // ui-pages: views of collect_to_focus_layout that CollectToFocusView looks up
    public static final int shadow_snack_bar_view = R.id.shadow_snack_bar_view;
    public static final int portrait_img = R.id.portrait_img;
    public static final int focus_btn = R.id.focus_btn;
    public static final int title = R.id.title;
    public static final int collect_to_focus_detail = R.id.collect_to_focus_detail;
    public static final int close_btn = R.id.close_btn;
    // portrait placeholders: the default portrait and PortraitWidgetView's round avatar
    public static final int defaultPortrait = R.drawable.defaultPortrait;
    public static final int icon_pc_avatar_round = R.drawable.icon_pc_avatar_round;
    public static final int pageBackground = R.color.pageBackground;
    // video-kk: LandingNormalVideoCustomizeTitleBar's back icon (placeholder shape)
    public static final int backIcon = R.drawable.landing_title_back_icon;

    // ui-view: ui/view/settingitem/SettingItemView2's row background and left icon placeholder (placeholder shapes)
    public static final int settingItemBackground = R.drawable.setting_item_background;
    public static final int iconPlaceholder = R.drawable.setting_icon_placeholder;

    // detail-web: newsdetail VideoFloatCardView's cover placeholder (the default video placeholder)
    public static final int video_placeholder_drawable = R.drawable.video_placeholder;
    // detail-web: CommentWritingPresenter's quoted article text background (alternate and standard)
    public static final int articleTextBackgroundAlt = R.color.comment_article_text_bg_alt;
    public static final int articleTextBackground = R.color.comment_article_text_bg;
    // video-kk: NextVideoTip's background and its cover placeholder
    public static final int next_tip_bg = R.color.next_tip_bg;
    public static final int cover_placeholder = R.drawable.cover_placeholder;

    /** Background of a VideoFloatPanel widget in full screen. */
    public static final int floatPanelFullScreenBg = R.drawable.video_float_panel_full_bg;

    /** The title bar's mute icon while muted and while sound is on (BaseNormalVideoControllerView.setMuteButtonRes). */
    public static final int video_mute_on = R.drawable.video_mute_on;
    public static final int video_mute_off = R.drawable.video_mute_off;

    /** DefinitionSelectionViewHolder: the line drawn across a definition option. */
    public static final int video_quality_item_divider_drawable = R.drawable.video_quality_item_divider;

    /** CommonUserView: the backgrounds of its author and co-creator tags. */
    public static final int authorTagBg = R.drawable.author_tag_bg;
    public static final int coCreatorTagBg = R.drawable.co_creator_tag_bg;

    /** VideoCpWidget: follow button background before and after following. */
    public static final int focusBtnUnfocusedBg = R.drawable.video_cp_focus_btn_unfocused_bg;
    public static final int focusBtnFocusedBg = R.drawable.video_cp_focus_btn_focused_bg;
    /** CommentGifRelateView: its box's background in day and night mode. */
    public static final int BOX_BG_DAY = R.drawable.comment_gif_relate_box_day;
    public static final int BOX_BG_NIGHT = R.drawable.comment_gif_relate_box_night;
    // CommentDialogActivity: its footer background.
    public static final int footerBackground = R.color.footerBg;
    // The red dot on a top-right channel tab.
    public static final int top_red_dot_for_home_tab = R.drawable.top_red_dot_for_home_tab;

    // biz-user-share: the icon of the growth video task tip (usergrowth/controller/GrowthVideoTask, placeholder shape)
    public static final int channel_bg_night = R.drawable.growth_video_task_tip_icon;

    // media-audio: the car channel bar item's background while selected (placeholder shape)
    public static final int bgChannelSelected = R.drawable.car_channel_bg_selected;

    // tag-topic: the inner team channel bar title's colour while selected
    public static final int selectedTextColor = R.color.selectedTextColor;
    // qa: the questioner top bar's skin background (QuestionerTopBar; placeholder colour in values/base-utils.xml).
    public static final int top_bar_background = R.drawable.top_bar_background;
    // ui-view: DetailOmView's portrait placeholder.
    public static final int portrait_placeholder = R.drawable.portrait_placeholder;
    // base-utils: WeiBoAuditTextHelper's badge behind "in audit" and "audit failed" (placeholder shapes).
    public static final int bg_weibo_audit = R.drawable.bg_weibo_audit;
    public static final int bg_weibo_audit_failed = R.drawable.bg_weibo_audit_failed;
    // user: the visitor-mode home pager's background (visitor/home/VisitorModeChannelViewPagerPresenter), the page background colour.
    public static final int pagerBackground = R.color.page_bkg;
    public static final int imagePlaceholder = R.drawable.imagePlaceholder;
    /** Background of the collection card at the video page bottom (VideoRelateTagProvider). */
    public static final int short_video_budge_icon = R.drawable.short_video_budge_icon;
    // ui/search/guide/SearchDailyHotListView: the background of a hot word's tag (default, hot, recommend).
    public static final int bg_tag_default = R.drawable.search_daily_hot_tag_default;
    public static final int bg_tag_hot = R.drawable.search_daily_hot_tag_hot;
    public static final int bg_tag_recommend = R.drawable.search_daily_hot_tag_recommend;
    // ilive/screenswitchcomponent/ScreenSwitchComponentImpl: the background behind the full-screen icon in its outer style.
    public static final int iconOutBackground = R.drawable.screen_switch_icon_out_bg;
    // topic: RecentTagViewHolder's night background (drawable/background_frame_dark_rect.xml)
    public static final int background_frame_dark_rect = R.drawable.background_frame_dark_rect;
    // live-room: the anchor hall cells' picture placeholder (AnchorHallImageTextViewHolder) and video cover placeholder (AnchorHallVideoViewHolder).
    public static final int image_placeholder = R.drawable.imagePlaceholder;
    public static final int bg_placeholder = R.drawable.cover_placeholder;
    // ui/videopage/livevideo/LiveVideoHeadLoader: a live comment's avatar before it loads (the portrait placeholder).
    public static final int headPlaceholder = R.drawable.portrait_placeholder;
    // qa-hot-focus: a list cell's own background (qa/event QaEventHeaderCellCoreView); values/qa-hot-focus.xml.
    public static final int cellBackground = R.color.cellBackground;
    // qa-hot-focus: the hot spot subscribe cell's button backgrounds, subscribed / not (hot/cell/HotSpotSubCell); values/qa-hot-focus.xml.
    public static final int subscribedBackground = R.drawable.subscribedBackground;
    public static final int unsubscribedBackground = R.drawable.unsubscribedBackground;
    // qa-hot-focus: an unselected channel tab's background on the 24 hours page (hot/view/Read24HoursChannelItemViewHolder).
    public static final int channelItemNormalBg = R.drawable.hot_channel_item_normal_bg;
    // base-utils: utils/tip/TextTipView's background.
    public static final int tipBackground = R.drawable.tipBackground;
    // tag-topic: the ugc guide dialog's page dots (GuideUgcDialog), and its topic rows' icon
    // placeholder and follow button background (guide/ugc/ListItemView).
    public static final int indicatorSelected = R.drawable.guide_indicator_selected;
    public static final int indicatorUnselected = R.drawable.guide_indicator_unselected;
    public static final int topic_icon_placeholder = R.drawable.guide_topic_icon_placeholder;
    public static final int focus_btn_bg = R.drawable.guide_focus_btn_bg;
    // media-audio: the selected row of the WeChat TTS voice list (audio/list/view/WxTtsModelItemView).
    public static final int BACKGROUND_WX_TTS_MODEL_ITEM = R.drawable.wx_tts_model_item_selected_bg;
    // qa-hot-focus: the "my question" label of quick qa's question title, text / background (qa/quick/view/QuickQaView).
    public static final int self_label_color = R.color.qa_self_label_color;
    public static final int self_label_bg_color = R.color.qa_self_label_bg_color;
    // media-audio: the album cover placeholder of audio/tingting/TTAlbumFocusGuideDialog.
    public static final int defaultCover = R.drawable.default_cover;
    // media-audio: the arrow after the author's name in ui/view/AudioControllerView.
    public static final int userNameRightIcon = R.drawable.audio_user_name_right_icon;
    // biz-user-share: biz/morningpost/view/header/HeaderBgBehavior's focus-button backgrounds (unfocused / focused).
    public static final int shape_bg_common_card_3 = R.drawable.shape_bg_common_card_3;
    public static final int shape_bg_v2_common_card_3 = R.drawable.shape_bg_v2_common_card_3;
    // media-audio: the feedback icon of album/utils/DownloadTipsHelper's download-failure tip.
    public static final int tipFeedbackIcon = R.drawable.album_tip_feedback_icon;
    // list-framework: widget/UnfoldLinearLayout's background, a grey card with rounded top corners and a stroke.
    public static final int card_bg_grey_top_round_stroke = R.drawable.card_bg_grey_top_round_stroke;
    // qa-hot-focus: qa/view/list/QaRecyclerFrameLayout's empty-page background placeholder.
    public static final int emptyBgPlaceholder = R.drawable.emptyBgPlaceholder;
    // tag-topic (detail-web's CommentFontHelper.commentMinWidth): the comment count's background below the hot levels.
    public static final int commentMinWidthRes = R.color.comment_count_bg_normal;
    // app-rest: hotspot/list/hottrace/HotTraceAdapter's footprint icon left of each marquee line.
    public static final int ic_hot_trace = R.drawable.ic_hot_trace;
    // qa-hot-focus: biz_724/view/TagViewHolder's tag background when the tag is expanded (selected style) and when not.
    public static final int selectedTagBackground = R.drawable.tag724_tag_selected_bg;
    public static final int normalTagBackground = R.drawable.tag724_tag_normal_bg;
    // qa-hot-focus: qa/ip/model/PeriodEntityBuilder's background of the selected period row.
    public static final int periodSelectedBg = R.drawable.qa_ip_period_selected_bg;
    // ui-pages: ui/guest/cell/UserSpaceHeaderViewHolder's focus button background once focused.
    public static final int focus_btn_bg_focused = R.drawable.guide_focus_btn_bg_focused;
    // qa-hot-focus: qa/questionlist/view/QuestionListHeader's background.
    public static final int headerBackground = R.drawable.qa_question_list_header_bg;
    // biz-user-share: biz/tag724/view/AbsPostShareCardView's share logo (day art) and its advert banner's night backdrop.
    public static final int shareLogoDay = R.drawable.post_share_logo_day;
    public static final int investAdNightBg = R.drawable.post_share_invest_ad_night_bg;
    // tag-topic: tag/biz/thing/view/EventPageTitleBar's bar behind a valid event header (values/tag-topic.xml).
    public static final int eventTitleBarBackground = R.color.event_title_bar_background;
    // user: biz/tag724/view/Channel724LiveBottomView's mask over the video once the title is hidden.
    public static final int list_item_720_live_animation_image_mask = R.drawable.list_item_720_live_animation_image_mask;
    // qa-hot-focus: TopCpListSubCell's portrait placeholder; SingleCpView's card background.
    public static final int champion_head_default = R.drawable.default_head_icon;
    public static final int cpViewBackground = R.color.cp_view_background;
    // user: biz/tag724/view/Channel724LiveSubscribeBehavior's reserve button background, reserved and not.
    public static final int toggableSelectedTextBackground = R.drawable.channel724_reserve_selected_bg;
    public static final int toggableDefaultTextBackground = R.drawable.channel724_reserve_default_bg;
    // tag-topic: tag/biz/column/widget/ColumnScenePayOperator's purchased pay button background.
    public static final int bg_e0_rounded_bg = R.drawable.bg_e0_rounded_bg;
    // qa: tag/view/eventtag/EventTagView's background per theme mode (1, 2, 4 and the default).
    public static final int backgroundMode1 = R.color.event_tag_bg_mode1;
    public static final int backgroundMode2 = R.color.event_tag_bg_mode2;
    public static final int backgroundMode4 = R.color.event_tag_bg_mode4;
    public static final int backgroundDefault = R.color.event_tag_bg_default;
    // list1: special/view/header/SpecialVerticalImageCell's icon placeholder.
    public static final int default_small_logo = R.drawable.default_small_logo;
    // qa: biz/morningpost/cell/MorningPostRecommendCellViewHolder's background behind a missing ad banner.
    public static final int ad_invest_bg_fallback = R.drawable.morning_post_ad_invest_bg_fallback;
    // tagA2: a selectable tag option's backgrounds (TagSelectableItem).
    public static final int tagSelectedBackground = R.drawable.tag_selected_background;
    public static final int tagNormalBackground = R.drawable.tag_normal_background;
	// topic3: the topic vote rows' bar and button backgrounds (placeholder shapes)
	public static final int progressHighlightBg = R.drawable.vote_progress_highlight_bg;
	public static final int progressNormalBg = R.drawable.vote_progress_normal_bg;
	public static final int submitDisabledBg = R.drawable.vote_submit_disabled_bg;
	public static final int submitEnabledBg = R.drawable.vote_submit_enabled_bg;
    // list-framework: NewsListHotEventView's backgrounds in a detail page and in a timeline, and
    // TopicItemHolder's avatar placeholder
    public static final int detailHotEventBackground = R.color.detail_hot_event_background;
    public static final int timelineHotEventBackground = R.color.timeline_hot_event_background;
    public static final int defaultUserAvatar = R.drawable.default_user_head;
    // tagD: SingleTitleWithLoadingStatusView's selected background (placeholder shape).
    public static final int titleSelectedBg = R.drawable.title_selected_bg;
    // list-framework: NewsDetailWeather's warning backgrounds (by level) and subscribe button backgrounds
    public static final int bg_warning_level2 = R.drawable.bg_warning_level2;
    public static final int bg_warning_level3 = R.drawable.bg_warning_level3;
    public static final int bg_warning_level4 = R.drawable.bg_warning_level4;
    public static final int bg_warning_other = R.drawable.bg_warning_other;
    public static final int bg_highlight_corner = R.drawable.bg_highlight_corner;
    public static final int bg_subscribed_corner = R.drawable.bg_subscribed_corner;
    // list-framework: TagViewHolder's chip background by day and by night
    public static final int tagBackgroundDay = R.drawable.tag_item_bg_day;
    public static final int tagBackgroundNight = R.drawable.tag_item_bg_night;
    // qa: QaListContinueReadView's background
    public static final int transparent = R.color.transparent;
    // weibo: RankingViewHolder's at-rank badge background
    public static final int atRankBackground = R.drawable.weibo_at_rank_background;
    // morning2: RedFlowerDialogFragment's light main button background
    public static final int positiveBtnLightBg = R.drawable.red_flower_positive_btn_light_bg;
    // list7: HotTraceOneTimeLineView's cover before it loads (the default video placeholder)
    public static final int icon_kb_defalt_video = R.drawable.video_placeholder;
    // event: IpVideoOrderViewHolder's cover before it loads
    public static final int orderCoverDefault = R.drawable.order_cover_default;
    // w1a: ui/menusetting/adapter/ChannelIconRes, the channel editor's item backgrounds
    public static final int channelNormalBackground = R.drawable.channel_item_normal_bg;
    public static final int channelSelectedBackground = R.drawable.channel_item_selected_bg;
    // w1a: topic/view/TopicUiConfig.getSpanCount(), which Hot24HourAdapter applies as each row's red dot background
    public static final int hotListNavModel = R.drawable.top_red_dot_for_home_tab;
    // the publish dialog's emoji bar background in the day style.
    public static final int inputBarDayBackground = R.color.publish_input_bar_day_bg;
    // ui/hottopic/CatalogTitleView: the catalog entry's background, selected and not.
    public static final int catalogSelectedBg = R.drawable.catalog_title_selected_bg;
    public static final int catalogNormalBg = R.drawable.catalog_title_normal_bg;
    // ui/view/ChatInputView: the send button's background with and without something to send.
    public static final int sendBtnEnabledBg = R.drawable.chat_send_btn_enabled_bg;
    public static final int sendBtnDisabledBg = R.drawable.chat_send_btn_disabled_bg;
    // ui/emojiinput/view/BottomDots: the selected and unselected page dots, on a light and a black panel.
    public static final int selectedDot = R.drawable.emoji_dot_selected;
    public static final int selectedDotBlack = R.drawable.emoji_dot_selected_black;
    public static final int unselectedDot = R.drawable.emoji_dot_unselected;
    public static final int unselectedDotBlack = R.drawable.emoji_dot_unselected_black;
    /** HotTraceTitleHelper's trace icon background. */
    public static final int traceIconBackground = R.drawable.trace_icon_background;
    /** PagerVideoBottomView's playing tip, comment row, content block and bottom row. */
    public static final int playing_tip_view = R.id.playing_tip_view;
    public static final int comment_item_view = R.id.comment_item_view;
    public static final int top_layout = R.id.top_layout;
    public static final int bottom_layout = R.id.bottom_layout;
    /** aigc/ui/ReasonAdapter: an unselected reason's background. */
    public static final int reasonNormalBackground = R.drawable.aigc_reason_normal_bg;
    /** topic/topic/view/topicheader/TopicADHeaderView: the ad header's extend area background. */
    public static final int extendWrapperBackground = R.color.topic_ad_extend_wrapper_bg;
    /** ui/privacy_setting/CancellationAccountActivity: the next button when the agreement is checked / not checked. */
    public static final int buttonEnabledBackground = R.color.cancellation_button_enabled_bg;
    public static final int buttonDisabledBackground = R.color.cancellation_button_disabled_bg;
    /** webview/floatview/topwbview/TopSelectionWbView: the page dot selected / not selected. */
    public static final int pagerTipSelected = R.drawable.top_selection_wb_tip_selected;
    public static final int pagerTipNormal = R.drawable.top_selection_wb_tip_normal;
    /** olympic/view/OlympicPopView: the left image's placeholder while it loads. */
    public static final int defaultImagePlaceholder = R.drawable.default_image;
    /** ui/view/settingitem/SettingItemView4UserLogo: the avatar's background until the picture loads. */
    public static final int user_logo_default_bg = R.drawable.user_logo_default_bg;
    /** ui/hottopic/SingleExpandedTitleWithLoadingStatusView: an expanded title's background when not selected. */
    public static final int expandedTitleNormalBg = R.drawable.expanded_title_normal_bg;
    /** hot/view/EventEmojiView: the emoji icon's placeholder. */
    public static final int icon_live_default_event_emoji = R.drawable.icon_live_default_event_emoji;
    /** column/ui/ColumnCoinAdapter: a coin product's background when selected / not selected. */
    public static final int coinItemBgSelected = R.drawable.column_coin_item_bg_selected;
    public static final int coinItemBgNormal = R.drawable.column_coin_item_bg_normal;
    /** ui-pages: ui/menusetting/adapter/ChannelGridAdapter's channel cell background. */
    public static final int channelItemBackground = R.drawable.channel_item_background;
    /** detail-web: module/webdetails/.../PageHeaderViewController's header background on a paid article. */
    public static final int vipHeaderBg = R.drawable.vip_header_bg;
    /** ui/my/chat/ChatActivity: the decoration picture under the title bar. */
    public static final int decorImage = R.drawable.chat_decor_image;
    /** guidemask/bottomtab/TabTrendFocusGuideService: the background of the "updated" bubble. */
    public static final int nav_tab_trend_tip_bg = R.drawable.nav_tab_trend_tip_bg;
    /** topic/pubweibo/PubTextWeiboActivity: the topic text's background while no topic is chosen. */
    public static final int topicBackground = R.drawable.pub_weibo_topic_bg;
}
