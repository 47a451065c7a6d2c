package com.tencent.news.res;

/**
 * Attribute resources.<br>
 */
public final class AttrRes2 {

    /**
     * Every field here is a compile-time int constant copied into callers at build time. Edits
     * must be followed by a rebuild of every user.
     */
    public static final int attrGroup1 = 2130772548;

    /**
     * Sub entries are not ordered by value. Sub1 is smaller than the group value above it, so no
     * code should assume ranges or sorting.
     */
    public static final int attrGroup1Sub1 = 2130771994;

    public static final int attrGroup1Sub2 = 2130772206;

    public static final int attrGroup1Sub3 = 2130772207;

    public static final int attrGroup1Sub4 = 2130772699;

    public static final int attrGroup1Sub5 = 2130772208;

    public static final int attrGroup1Sub6 = 2130772209;

    public static final int attrGroup1Sub7 = 2130772210;

    public static final int attrGroup1Sub8 = 2130772211;

    public static final int attrGroup1Sub9 = 2130772242;

    public static final int attrGroup1Sub10 = 2130772243;

    public static final int attrGroup1Sub11 = 2130772245;

    public static final int attrGroup1Sub12 = 2130772006;

    public static final int attrGroup1Sub13 = 2130772007;

    public static final int attrGroup1Sub14 = 2130772746;

    public static final int attrGroup1Sub15 = 2130772748;

    public static final int attrGroup1Sub16 = 2130772752;

    public static final int attrGroup1Sub17 = 2130772753;

    public static final int attrGroup1Sub18 = 2130772009;

    public static final int attrGroup1Sub19 = 2130772010;

    public static final int attrGroup1Sub20 = 2130772011;

    public static final int attrGroup1Sub21 = 2130772012;

    public static final int attrGroup1Sub22 = 2130772013;

    /**
     * Group values are not increasing. attrGroup2 is smaller than attrGroup1.
     */
    public static final int attrGroup2 = 2130772158;

    public static final int attrGroup2Sub1 = 2130772248;

    public static final int attrGroup2Sub2 = 2130772560;

    public static final int attrGroup2Sub3 = 2130772765;

    public static final int attrGroup2Sub4 = 2130772586;

    public static final int attrGroup2Sub5 = 2130772587;

    public static final int attrGroup2Sub6 = 2130772588;

    public static final int attrGroup2Sub7 = 2130772775;

    public static final int attrGroup2Sub8 = 2130772014;

    public static final int attrGroup2Sub9 = 2130772015;

    public static final int attrGroup2Sub10 = 2130772016;

    public static final int attrGroup2Sub11 = 2130772017;

    public static final int attrGroup2Sub12 = 2130772018;

    public static final int attrGroup2Sub13 = 2130772019;

    public static final int attrGroup2Sub14 = 2130772021;

    public static final int attrGroup2Sub15 = 2130772781;

    public static final int attrGroup2Sub16 = 2130772265;

    public static final int attrGroup2Sub17 = 2130772025;

    public static final int attrGroup2Sub18 = 2130772266;

    public static final int attrGroup2Sub19 = 2130772267;

    public static final int attrGroup2Sub20 = 2130772268;

    public static final int attrGroup2Sub21 = 2130772026;

    public static final int attrGroup2Sub22 = 2130772783;

    /**
     * The values in this class are unique as shown. Reusing a value would make two names refer to
     * the same attribute.
     */
    public static final int attrGroup3 = 2130771972;

    public static final int attrGroup3Sub1 = 2130772269;

    public static final int attrGroup3Sub2 = 2130772027;

    public static final int attrGroup3Sub3 = 2130771997;

    public static final int attrGroup3Sub4 = 2130772270;

    public static final int attrGroup3Sub5 = 2130772785;

    public static final int attrGroup3Sub6 = 2130772028;

    public static final int attrGroup3Sub7 = 2130772029;

    public static final int attrGroup3Sub8 = 2130772274;

    public static final int attrGroup3Sub9 = 2130772030;

    public static final int attrGroup3Sub10 = 2130772033;

    public static final int attrGroup3Sub11 = 2130772034;

    public static final int attrGroup3Sub12 = 2130772593;

    public static final int attrGroup3Sub13 = 2130772839;

    public static final int attrGroup3Sub14 = 2130772038;

    public static final int attrGroup3Sub15 = 2130772039;

    public static final int attrGroup3Sub16 = 2130772320;

    public static final int attrGroup3Sub17 = 2130772594;

    public static final int attrGroup3Sub18 = 2130772597;

    public static final int attrGroup3Sub19 = 2130772046;

    public static final int attrGroup3Sub20 = 2130772047;

    public static final int attrGroup3Sub21 = 2130772049;

    public static final int attrGroup3Sub22 = 2130772600;

    public static final int attrGroup4 = 2130771973;

    public static final int attrGroup4Sub1 = 2130772601;

    public static final int attrGroup4Sub2 = 2130772602;

    public static final int attrGroup4Sub3 = 2130772603;

    public static final int attrGroup4Sub4 = 2130772565;

    public static final int attrGroup4Sub5 = 2130772053;

    public static final int attrGroup4Sub6 = 2130772055;

    public static final int attrGroup4Sub7 = 2130772605;

    public static final int attrGroup4Sub8 = 2130772877;

    public static final int attrGroup4Sub9 = 2130772056;

    public static final int attrGroup4Sub10 = 2130772057;

    public static final int attrGroup4Sub11 = 2130772058;

    public static final int attrGroup4Sub12 = 2130772059;

    public static final int attrGroup4Sub13 = 2130772061;

    public static final int attrGroup4Sub14 = 2130772062;

    public static final int attrGroup4Sub15 = 2130772063;

    public static final int attrGroup4Sub16 = 2130772073;

    public static final int attrGroup4Sub17 = 2130772468;

    public static final int attrGroup4Sub18 = 2130772532;

    public static final int attrGroup4Sub19 = 2130772076;

    public static final int attrGroup4Sub20 = 2130772533;

    public static final int attrGroup4Sub21 = 2130772534;

    public static final int attrGroup4Sub22 = 2130772077;

    public static final int attrGroup5 = 2130771975;

    public static final int attrGroup5Sub1 = 2130772078;

    public static final int attrGroup5Sub2 = 2130772896;

    public static final int attrGroup5Sub3 = 2130772079;

    public static final int attrGroup5Sub4 = 2130772535;

    public static final int attrGroup5Sub5 = 2130771999;

    public static final int attrGroup5Sub6 = 2130772536;

    public static final int attrGroup5Sub7 = 2130772537;

    public static final int attrGroup5Sub8 = 2130772538;

    public static final int attrGroup5Sub9 = 2130772080;

    public static final int attrGroup5Sub10 = 2130772083;

    public static final int attrGroup5Sub11 = 2130772084;

    public static final int attrGroup5Sub12 = 2130772087;

    public static final int attrGroup6 = 2130772617;

    public static final int attrGroup6Sub1 = 2130772184;

    public static final int attrGroup7 = 2130772557;

    public static final int attrGroup7Sub1 = 2130772573;

    public static final int attrGroup8 = 2130772620;

    public static final int attrGroup8Sub1 = 2130772572;

    public static final int attrGroup9 = 2130771978;

    public static final int attrGroup9Sub1 = 2130772191;

    public static final int attrGroup10 = 2130771979;

    public static final int attrGroup10Sub1 = 2130772190;

    public static final int attrGroup11 = 2130772624;

    public static final int attrGroup11Sub1 = 2130772192;

    public static final int attrGroup12 = 2130771982;

    public static final int attrGroup12Sub1 = 2130772696;

    public static final int attrGroup13 = 2130771983;

    public static final int attrGroup13Sub1 = 2130772194;

    public static final int attrGroup14 = 2130771985;

    public static final int attrGroup14Sub1 = 2130772198;

    public static final int attrGroup15 = 2130772559;

    public static final int attrGroup15Sub1 = 2130772566;

    /**
     * attrGroup16, 17, 18, 20 and 21 have no Sub entries.
     */
    public static final int attrGroup16 = 2130772163;

    public static final int attrGroup17 = 2130772640;

    public static final int attrGroup18 = 2130772165;

    public static final int attrGroup19 = 2130771991;

    public static final int attrGroup19Sub1 = 2130772199;

    public static final int attrGroup20 = 2130772698;

    public static final int attrGroup21 = 2130772200;

    /** Colour used when a skin colour name can't be read. */
    public static final int fallbackColor = R.color.fallbackColor;
    /** The top nav bar's background colour and the special channels' one drawable for day and night. */
    public static final int navBarBg = R.color.navBackground;
    public static final int specialNavBarBg = R.drawable.nav_bg_day;
    public static final int pubLocationTextVertical = R.color.pub_location_text_vertical;
    public static final int pubLocationTextNormal = R.color.pub_location_text_normal;
    public static final int pubLocationShadow = R.color.pub_location_shadow;
    public static final int loadingBackground = R.color.loadingBackground;
    public static final int textSelectedColor = R.color.ip_album_text_selected;
    public static final int textNormalColor = R.color.ip_album_text_normal;
    public static final int indicatorColor = R.color.ip_album_indicator;
    public static final int pageBackgroundColor = R.color.ip_album_page_background;
    public static final int headerBackgroundColor = R.color.ip_album_header_background;

    /** Default icon of a hot-trace video match. */
    public static final int defaultIconHotTrace = R.drawable.defaultIconHotTrace;

    /** Default colour of page titles when the page has no skin colour. */
    public static final int defaultTitleColor = R.color.defaultTitleColor;
    public static final int CONTENT_TEXT_COLOR = R.color.CONTENT_TEXT_COLOR;
    public static final int HEALTH_MSG_ICON_COLOR = R.color.HEALTH_MSG_ICON_COLOR;
    public static final int NICK_TEXT_COLOR = R.color.NICK_TEXT_COLOR;
    public static final int articleTitleTextColor = R.color.articleTitleTextColor;
    public static final int attr_group_4_sub_6 = R.color.attr_group_4_sub_6;
    public static final int bg_global = R.color.bg_global;
    public static final int darkText = R.color.darkText;
    public static final int detail_background = R.color.detail_background;
    public static final int detail_item_color = R.color.detail_item_color;
    public static final int detail_item_color_night = R.color.detail_item_color_night;
    public static final int doodleBackground = R.color.doodleBackground;
    public static final int expandedSelectedTitleTextColor = R.color.expandedSelectedTitleTextColor;
    public static final int failedStatusColor = R.color.failedStatusColor;
    public static final int highlightText = R.color.highlightText;
    public static final int imagePlaceholder = R.color.imagePlaceholder;
    public static final int line_divider = R.color.line_divider;
    public static final int moduleBackground = R.color.moduleBackground;
    public static final int normalBorderColor = R.color.normalBorderColor;
    public static final int normalStatusColor = R.color.normalStatusColor;
    public static final int normalTitleNightTextColor = R.color.normalTitleNightTextColor;
    public static final int normalTitleTextColor = R.color.normalTitleTextColor;
    public static final int primaryText = R.color.primaryText;
    public static final int readTitleColor = R.color.readTitleColor;
    public static final int searchBtnTextColor = R.color.searchBtnTextColor;
    public static final int secondaryText = R.color.secondaryText;
    public static final int selectedBorderColor = R.color.selectedBorderColor;
    public static final int selectedTitleTextColor = R.color.selectedTitleTextColor;
    public static final int subscribePanelBackground = R.color.subscribePanelBackground;
    public static final int suffixColor = R.color.suffixColor;
    public static final int tipBackgroundColor = R.color.tipBackgroundColor;
    public static final int titleText = R.color.titleText;
    public static final int titleTextColor = R.color.titleTextColor;
    public static final int topCpPanelAttr = R.color.topCpPanelAttr;
    public static final int transparent = R.color.transparent;
    public static final int unreadTitleColor = R.color.unreadTitleColor;
    public static final int userGroupBorder = R.color.userGroupBorder;
    public static final int voteHeadRightColor = R.color.voteHeadRightColor;
    public static final int white = R.color.white;

    // list/ui (list-ui helper): colours its callers read; values in values/list-ui.xml.
    public static final int actionBarBgColor = R.color.actionBarBgColor;
    public static final int actionBarDividerColor = R.color.actionBarDividerColor;
    public static final int actionBarIconColor = R.color.actionBarIconColor;
    public static final int darkIconColor = R.color.darkIconColor;
    public static final int defaultIconColor = R.color.defaultIconColor;
    public static final int skinBarIconColor = R.color.skinBarIconColor;
    public static final int rect_stroke = R.color.rect_stroke;
    public static final int ring_stroke = R.color.ring_stroke;
    public static final int star_sign_grid_line = R.color.star_sign_grid_line;

    // focus button styles (view-tag-qa helper): colours of focus/behavior TextStyle*/PreIconStyle*; values in values/qa-hot-focus.xml.
    public static final int colorNormal = R.color.colorNormal;
    public static final int colorNormalAlt = R.color.colorNormalAlt;
    public static final int colorFocused = R.color.colorFocused;
    public static final int focusActiveColor = R.color.focusActiveColor;
    public static final int followedBtnBgNews = R.drawable.followedBtnBgNews;
    /** Text of a follow bubble before (follow) and after (followed) following (FollowButtonController). */
    public static final int textColorFollow = R.color.focusTextColor;
    public static final int textColorFollowed = R.color.followColor;
    /** Icon and title of a player share item when it is active (chosen) and when not (ShareItemLayout). */
    public static final int shareItemActiveColor = R.color.t_link;
    public static final int shareItemInactiveColor = R.color.white;
    public static final int labelIconPlaceholder = R.drawable.labelIconPlaceholder;
    public static final int text_primary = R.color.text_primary;
    public static final int text_secondary = R.color.text_secondary;
    public static final int text_button = R.color.text_button;
    public static final int defaultBorderColor = R.color.defaultBorderColor;
    public static final int vipBorderColor = R.color.vipBorderColor;
    // app-rest: the landing page's back-channel texts and dividers (landing/LandingBackChannelView).
    public static final int channelTextColor = R.color.channelTextColor;
    public static final int dividerColor = R.color.dividerColor;
    // detail-web: comment author tag texts (module/comment/view/AuthorTag).
    public static final int stickTopTagTextColor = R.color.stickTopTagTextColor;
    public static final int likeTagTextColor = R.color.likeTagTextColor;
    // start: the dim laid behind a sliding page (ui/slidingout/DimMaskView).
    public static final int dimMaskBackground = R.drawable.dimMaskBackground;
    public static final int topicColor = R.color.topicColor;
    public static final int hotSpotTopicColor = R.color.hotSpotTopicColor;
    // detail-web: background of the detail float cards' loading and fail states.
    public static final int floatCardBackground = R.color.floatCardBackground;
    // detail-web: module/comment/view/FloatReplyRoot's panel background.
    public static final int replyRootBackground = R.color.replyRootBackground;
    // app-rest: the frame an animated gif shows until it loads (ui/emojiinput/gif/AnimatedGifDrawable).
    public static final int gifPlaceholderColor = R.color.gifPlaceholderColor;
    /** Hippy's local placeholder images (HippyPlaceholderLoader): day and night fill. */
    public static final int defaultPlaceholderColor = R.color.imagePlaceholderColor;
    public static final int nightPlaceholderColor = R.color.hippy_placeholder_night;
    /** The welfare float card's button (WelfareFloatCardView), default and type 1. */
    public static final int floatButtonBg = R.drawable.welfare_float_button_bg;
    public static final int floatButtonBgType1 = R.drawable.welfare_float_button_bg_type1;
    // names: the title bar's background, back button text and debug text (ui/view/titlebar/abs).
    public static final int titleBarBackground = R.color.titleBarBackground;
    public static final int backBtnTextColor = R.color.backBtnTextColor;
    public static final int debugTextColor = R.color.debugText;
    // names: BaseTitleBar's back/share text, bottom line and bar background.
    public static final int sub_text_color = R.color.sub_text_color;
    public static final int themeLine_B5 = R.color.themeLine_B5;
    public static final int bottomBarBg = R.color.bottomBarBg;

    // ui: InteractionBottomBar's black skin (values/ui-pages.xml)
    public static final int bar_background = R.color.bar_background;
    public static final int bar_text = R.color.bar_text;
    public static final int zan_highlight_text = R.color.zan_highlight_text;

    // list-ui: guest empty page, text label, diffusion bar (values/list-ui.xml)
    public static final int defaultLabelBackground = R.color.default_label_background;
    // list-ui: TitleTextBehavior's weibo title ellipsis colours (values/list-ui.xml)
    public static final int ellipsizeColorDefault = R.color.ellipsize_color_default;
    public static final int ellipsizeColorNew = R.color.ellipsize_color_new;
    // list-ui: barskin/BarSkinColorHelper's default tab bar shapes (indicator, red dot)
    public static final int defaultBarColor = R.color.bar_skin_default_color;
    public static final int redDotColor = R.color.bar_skin_red_dot_color;

    // ui: ListVoteView (values/ui-pages.xml)
    public static final int submitTextColor = R.color.vote_submit_text_color;
    public static final int voteTipsColor = R.color.vote_tips_color;
    public static final int voteBgColor = R.color.vote_bg_color;

    // video-kk: LoadAndRetryBarDarkMode's bar colours (values/video-media.xml)
    public static final int barBgColor = R.color.load_retry_dark_bg;
    public static final int barTextColor = R.color.load_retry_dark_text;
    // tag-topic: BubbleTipLayer's tip background
    public static final int tipBackground = R.color.tipBackground;
    // ui-view: ChannelBarColors, channel bar text of the default theme and of other themes (values/ui-view.xml)
    public static final int tabTextColorDefault = R.color.channel_bar_text_default;
    public static final int tabTextColorThemed = R.color.channel_bar_text_themed;
    // ui-view: PluginStateView's description text (values/ui-view.xml)
    public static final int desc_text_color = R.color.desc_text_color;
    // ui-pages: UserHeadView's name and vip description colours (values/ui-pages.xml)
    public static final int attrGroupSubName = R.color.user_head_view_name_color;
    public static final int vipDescColor = R.color.user_head_view_vip_desc_color;
    // ui-view: ChooseItemAdapter's text colours (values/ui-view.xml; normalTextColor in base-utils.xml)
    public static final int selectedNameColor = R.color.choose_item_selected_name;
    public static final int selectedPriceColor = R.color.choose_item_selected_price;
    public static final int selectedDescColor = R.color.choose_item_selected_desc;
    public static final int normalTextColor = R.color.normalTextColor;
    // live-room: ChatReportSelectionDialog's picked submit text and its window's background.
    public static final int selectedTextColor = R.color.selectedTextColor;
    public static final int windowBackground = R.color.ilive_chat_report_window_background;
    public static final int normalDescColor = R.color.choose_item_normal_desc;
    /** Refresh tip bar (RssGirlView): text and background colours. */
    public static final int refreshTipTextColor = R.color.refresh_tip_text_color;
    public static final int refreshTipBgColor = R.color.refresh_tip_bg_color;
    /** PullRefreshRecyclerFrameLayout's empty page: background, button text, tip text. */
    public static final int empty_background = R.color.empty_background;
    public static final int empty_button_text = R.color.empty_button_text;
    public static final int empty_tips_text = R.color.empty_tips_text;

    /** ViewStyleHelper's text tints: primary, secondary and tertiary text (t_1, t_2, t_3). */
    public static final int primaryTextColor = R.color.t_1;
    public static final int secondaryTextColor = R.color.t_2;
    public static final int tertiaryTextColor = R.color.t_3;
    // tag-topic: TopicBottomBarHelper's like count, and the vote option/submit texts when chosen
    public static final int textColorNormal = R.color.t_2;
    public static final int textColorHighlight = R.color.t_link;
    // tag-topic: TagNaviBar's channel navigation row background, the page background colour
    public static final int naviBarBackground = R.color.bg_page;
    /** video-kk: VideoDetailItemViewTop's ad strip text (the ad label under a detail item), in the secondary text tint. */
    public static final int adBottomTextColor = R.color.t_2;

    /** CoverView's cover block background and its dark twin. */
    public static final int b9 = R.color.video_cover_bg_block;
    public static final int e1 = R.color.video_cover_bg_block_dark;

    // biz-user-share: the poster QR strips' text colours (AvatarPosterShareQrView, LongVideoPosterShareQrView).
    public static final int shareTipTextColor = R.color.poster_share_tip_text_color;
    public static final int qrTextColor = R.color.poster_qr_text_color;

    // biz-user-share: the poster images' placeholder (AvatarPosterShareView; the same colour as ResColors.imagePlaceholder).
    public static final int defaultPlaceholder = R.color.imagePlaceholder;

    // biz-user-share: the topic poster card's QR texts (share/view/poster/PosterShareTopicDefaultCardView).
    public static final int qr_code_text_color = R.color.qr_code_text_color;

    // biz-user-share: the capture title's background (share/capture/view/CaptureTitleView).
    public static final int titleBackground = R.color.capture_title_background;
    // list-framework: the channel bar's red-dot style colour (submenu/RedDotManager.DefaultChannelBarService; the dot and
    // live label paints of ChannelBarRedDotTextView)
    public static final int channelBarTextColor = R.color.bar_skin_red_dot_color;
    // ui-listitem: TitleCard's background (ui/listitem/type/TitleCard)
    public static final int cardBackground = R.color.cardBackground;
    // ui-listitem: ModuleHeaderItem's title and link colour, debug header background, module icon placeholder
    public static final int header_text_color = R.color.module_header_text_color;
    public static final int header_background = R.color.module_header_background;
    public static final int icon_placeholder = R.color.imagePlaceholder;
    // ui-listitem: the event video extra info's label colour (ui/listitem/view/videoextra/bottomlayer/VideoExtraController)
    public static final int eventVideoExtraInfoColor = R.color.event_video_extra_info_color;
    // video-player: liked floating comment's text and icon (VerticalVideoDanmuView)
    public static final int likedColor = R.color.video_danmu_liked;

    // comment helper: resources the comment list files name (values in values/detail-web.xml)
    public static final int sofaTextColor = R.color.comment_sofa_text_color;
    public static final int sofaTitleColor = R.color.comment_sofa_title_color;
    public static final int name_text_color = R.color.comment_name_text_color;
    public static final int action_text_color = R.color.comment_action_text_color;
    public static final int report_text_color = R.color.comment_report_text_color;
    public static final int extra_background = R.color.comment_extra_background;
    public static final int USER_NAME_TEXT_COLOR = R.color.comment_user_name_text_color;
    public static final int USER_NAME_NIGHT_TEXT_COLOR = R.color.comment_user_name_night_text_color;
    public static final int IMAGE_BACKGROUND = R.color.comment_image_background;
    public static final int SEPARATOR_TEXT_COLOR = R.color.comment_separator_text_color;
    public static final int NEAR_TEXT_COLOR = R.color.comment_near_text_color;
    public static final int VIP_DESC_TEXT_COLOR = R.color.comment_vip_desc_text_color;
    public static final int SHOW_FULL_TEXT_COLOR = R.color.comment_show_full_text_color;
    // ui-listitem: InsectsAwakenView's icon placeholder (the same colour as icon_placeholder)
    public static final int iconPlaceholder = R.color.imagePlaceholder;
    // list-framework: the day and night colours of a video row's divider (framework/list/model/video/BaseVideoModel)
    public static final int dayColor = R.color.video_list_divider_day;
    public static final int nightColor = R.color.video_list_divider_night;
    // video-player: cast device search row's searching text and retry link (CastDeviceSearchSection)
    public static final int searchingTextColor = R.color.cast_searching_text;
    public static final int linkColor = R.color.cast_link_text;
    // detail-web: shadow along the left edge of the detail page's right drawer (CustomDrawerLayout)
    public static final int shadow_right = R.drawable.base_shadow;
    // list-framework: action bar background, button text and lottie background fallbacks (ActionButtonLayouts, ActionButtonBinder)
    public static final int barBackgroundColor = R.color.bar_background_color;
    public static final int defaultTextColor = R.color.defaultTextColor;
    public static final int lottieBackgroundColor = R.color.lottie_background_color;
    public static final int textPrimary = R.color.textPrimary;
    // video-kk: the detail title bars' back button colours (hidden bar / shown bar) and title colour
    public static final int hiddenTextColor = R.color.kk_title_back_over_video;
    public static final int backButtonHiddenColor = R.color.kk_title_back_over_video;
    public static final int personalizePeopleHeaderTopFocusedBtn = R.color.normalTextColor;
    public static final int titleColor = R.color.titleColor;

    // ui-view: ui/view/DetailRelateEventUtils, the related-event entrance's background when no picture is configured.
    public static final int entranceBgColor = R.color.detail_event_entrance_bg;
    // ui-listitem: VideoExtraIpView's skin image placeholder
    public static final int default_skin_image = R.drawable.default_skin_image;
    // list-framework: ModuleVideoBottomView's text over the video
    public static final int video_bottom_text = R.color.video_bottom_text;

    // ui-view: ui/view/settingitem/SettingItemView2's row background, highlight and text colours.
    public static final int itemBgColor = R.color.setting_item_bg;
    public static final int highlightColor = R.color.setting_item_highlight;
    public static final int leftDescTextColor = R.color.setting_left_desc_text;
    public static final int rightDescTextColor = R.color.setting_right_desc_text;
    // video-kk: the video detail title bars: bar background while the title is hidden (clear, over the video) and
    // shown, and the back button over the video (values/video-kk.xml)
    public static final int titleBarBgColor = R.color.kk_title_bar_bg;
    public static final int titleShownBgColor = R.color.kk_title_shown_bg;
    public static final int landingTitleColor = R.color.kk_title_shown_bg;
    public static final int immersiveBackColor = R.color.kk_title_back_over_video;
    public static final int hiddenBackTextColor = R.color.kk_title_back_over_video;
    // ui-view: BigVideoItemBottomLayer's album video count over the cover.
    public static final int albumCountTextColor = R.color.album_count_text_color;
    // list: staff-pick card background of a module-internal article (StaffPickItemView sets attrGroup14 for it)
    public static final int local_module_item_bg_color = attrGroup14;

    // ui-view: WebDetailView's web view mask once the page has loaded
    public static final int webViewMaskBackground = R.color.web_view_mask_bg;
    public static final int cpVipRightsBg = R.color.cp_vip_rights_bg;
    // list: CardListItem's card background (the card colour StaffPick's getCardColorRes gives a plain card)
    public static final int cardBgColor = attrGroup4Sub16;
    // list: ColorListItem's default background, the skin's global background colour
    public static final int bgColor = bg_global;
    // detail-web: newsdetail GifImageView's image border colour and ImageFloatCardView's gif background
    public static final int imageBorderColor = R.color.image_border_color;
    public static final int gifImageBackground = R.color.gif_image_background;
    // ui-listitem: ModuleMarqueeItem's rolling subtitle colour
    public static final int subtitle_text_color = R.color.subtitle_text_color;
    // ui-listitem: LottieVideoPlayingItem's title colour while playing and its play-count colour
    public static final int playingTitleColor = R.color.playing_title_color;
    public static final int countTextColor = R.color.count_text_color;
    // detail-web: CommentReplyListView's reply content colour at night
    public static final int replyContentNightColor = R.color.comment_reply_content_night;
    // list-framework: the background of a news list row's top layout (NewsListItemFactory)
    public static final int listItemBackground = R.color.bg_page;
    // list-framework: NewsItemWithTitleStyleExtended's title colours, unread and read (as TitleStyleProvider pairs them)
    public static final int extendedTitlePrimaryAttr = titleText;
    public static final int extendedTitleSecondaryAttr = readTitleColor;
    // detail-web: CommentDetailView's tip background
    public static final int tip_background_color = R.color.comment_tip_background;
    // ui-listitem: NewsCardItem's title size (a dimen, like the other list title sizes)
    public static final int card_title_size = R.dimen.card_title_size;
    // video-player: VideoJumpGuide's backgrounds, dimmed under the guide, clear under the tip (values/video-player.xml)
    public static final int jumpGuideBackground = R.color.video_jump_guide_background;
    public static final int jumpTipBackground = R.color.video_jump_tip_background;

    /** CommonUserView: the co-creator tag's text colour and the accent colour of its second line. */
    public static final int coCreatorTextColor = R.color.co_creator_text_color;
    public static final int coCreatorAccentColor = R.color.co_creator_accent_color;

    /** The live title bar's audience count: its text and icon colour and the text's shadow colour (video/view/titlebarview/LiveInfoView). */
    public static final int TEXT_STYLE_18 = R.color.live_info_text;
    public static final int TEXT_STYLE_17 = R.color.live_info_text_shadow;
    /** The source line's text colour in the live title bar's media header (video/view/titlebarview/VideoOMHeader). */
    public static final int cpSourceTextColor = R.color.cp_source_text_color;
    /** The comment list's image row icon (module/comment/binder/CommentImageBinder). */
    public static final int commentImageIcon = R.drawable.comment_image_icon;
    // video-player: VideoCpWidget's follow button text and icon colour, followed or not (values/video-player.xml)
    public static final int focusBtnContentColor = R.color.video_cp_focus_btn_content;
    // CommentDialogActivity: its page (root, list, bottom bar) and header backgrounds.
    public static final int pageBackground = R.color.pageBackground;
    public static final int headerBackground = R.color.module_header_background;
    // SofaLonelyView: its hint and title colours (the sofa header's).
    public static final int comment_sofa_txt_color = R.color.comment_sofa_text_color;
    public static final int comment_sofa_title_color = R.color.comment_sofa_title_color;
    // CancelMakeTopShareHandler's menu entry: the same pin glyph as MakeTopShareHandler's (ResStrings.makeTopIconFont).
    public static final int cancelTopIcon = R.string.makeTopIconFont;

    // ui-listitem: AbstractInfiniteHotSpotItem's debug label colours
    public static final int debug_info_text_color = R.color.debug_info_text_color;
    public static final int debug_info_background = R.color.debug_info_background;

    // ui-listitem: SlideBigImageViewBase's hot spot logo placeholder (the image placeholder colour)
    public static final int hot_spot_logo_placeholder = R.color.imagePlaceholder;
    // app-rest: the force-update dialog's title colour, normal and when the download broke off (forceupdate/ForceUpdateDialog).
    public static final int titleColorNormal = R.color.titleColor;
    public static final int titleColorRetry = R.color.force_update_title_retry;

    // media-audio: the car channel bar item's background while not selected (placeholder shape)
    public static final int bgChannelUnselected = R.drawable.car_channel_bg_unselected;
    // media-audio: the car detail pages' back button text colour
    public static final int backTextColor = R.color.car_back_text;
    // tag-topic: the inner team channel bar title's colour while not selected
    public static final int unselectedTextColor = R.color.tag_inner_team_unselected_text;
    // tag-topic: the select mark of a cold-start focus grid item (topic AddFocusColdStartGridItemView), selected / not
    public static final int selected_color = R.color.topic_cold_start_selected;
    public static final int unselected_color = R.color.topic_cold_start_unselected;
    // topic: RecentTagAdapter's tag icon placeholder
    public static final int image_placeholder = R.drawable.default_image_placeholder;
    // ui-view: PushFeedbackShareHandler's menu icon colour, the attribute every share handler's menu item uses.
    public static final int shareIconAttr = attrGroup4Sub6;
    // user: the breaking-news marquee's text colour (biz/tag724/cell/Tag724BreakingNewsViewHolder).
    public static final int marqueeTextColor = R.color.tag724_marquee_text;
    // base-utils: WeiBoAuditTextHelper's badge text colours (values/base-utils.xml).
    public static final int weibo_auditing_text = R.color.weibo_auditing_text;
    public static final int weibo_audit_failed_text = R.color.weibo_audit_failed_text;
    // ui-listitem: LiveStatusViewSmall's background, a drawable (getBgResId is set as the view's background resource).
    public static final int liveStatusSmallBg = R.drawable.live_status_small_bg;
    public static final int tipHighlight = R.color.tip_highlight;
    // user: the morning post header's tag text colour (biz/morningpost/view/header/HeaderTextStyle),
    // drawn over the header's background image.
    public static final int headerTextColor = R.color.morning_post_header_text;
    // ui/search/guide/SearchDailyHotListView: the rank number (top three / the rest), the row divider and the title.
    public static final int index_normal_color = R.color.search_daily_hot_index_normal;
    public static final int index_top_color = R.color.search_daily_hot_index_top;
    public static final int divider_color = R.color.divider_color;
    public static final int title_color = R.color.search_daily_hot_title;
    public static final int commentTextColor = R.color.comment_text_color;
    // utils/ChannelMenuTipsManager: the channel menu bubble's background, the common tip colour.
    public static final int tips_bg = R.color.tipBackgroundColor;
    // channel/view/VerticalTopSubChannelEditView: the skip / confirm button text.
    public static final int btnCancelTextColor = R.color.btn_cancel_text_color;
    public static final int btnOkTextColor = R.color.btn_ok_text_color;
    // floatbtn/event/FloatBackBtn: the back button's background when the config gives no colours.
    public static final int floatBackDefaultBg = R.color.float_back_default_bg;
    /** The icon of DetailTitlebarAudioBtn's audio guide tip. */
    public static final int tipIcon = R.drawable.tip_icon;
    /** utils/tip/TextTipView: title / subtitle text and action text colours. */
    public static final int tipTextColor = R.color.tipTextColor;
    public static final int tipActionTextColor = R.color.tip_action_text_color;
    /** tag-topic guide/ugc/ListItemView: the follow button's text before and after following. */
    public static final int focus_text_color = R.color.guide_focus_text_color;
    public static final int focused_text_color = R.color.guide_focused_text_color;
    /** audio/list/view/WxTtsModelItemView: the voice name's colour when selected and when not. */
    public static final int TEXT_COLOR_SELECTED = R.color.wx_tts_model_text_selected;
    public static final int TEXT_COLOR_NORMAL = R.color.wx_tts_model_text_normal;
    // qa-hot-focus: the background behind quick qa's top answer (qa/quick/view/QuickQaView).
    public static final int quick_qa_answer_bg = R.color.qa_quick_qa_answer_bg;
    /** ui/view/AudioControllerView: cover placeholder, the voice switch word, enabled / disabled button texts. */
    public static final int coverPlaceholder = R.drawable.coverPlaceholder;
    public static final int modelSwitchColor = R.color.audio_model_switch_color;
    public static final int enabledTextColor = R.color.audio_enabled_text_color;
    public static final int disabledTextColor = R.color.audio_disabled_text_color;
    /** album/view/MediaSelectedView: the next button's text when enabled and disabled. */
    public static final int text_enabled = R.color.album_text_enabled;
    public static final int text_disabled = R.color.album_text_disabled;
    /** album/utils/DownloadTipsHelper: the tip's text colour, and its feedback action's colour. */
    public static final int tipDefault = R.color.tipText;
    public static final int tipFeedbackButton = R.color.tipActionText;
    // list-framework: ui/page/component/TitleBarKt's applyThemeBackground, the title bar's button colours: white over
    // the page header (and on the night bar), dark text on the scrolled day bar (ComponentTitleBar's defaults).
    public static final int originBg = white;
    public static final int changeDayBg = darkText;
    // tag-topic (detail-web's module/comment/view CommentBehavior*): the comment count's text and icon colours, plain,
    // highlighted and emphasised (hot) counts.
    public static final int commentColorNormal = R.color.t_2;
    public static final int commentColorHighlight = R.color.t_link;
    public static final int commentColorEmphasis = R.color.comment_count_text_emphasis;
    // ui-listitem: RelateLiveViewHolder's live booking button, not booked ("预约": link colour) and booked ("已预约":
    // secondary text colour), both on the subscribe button's grey.
    public static final int liveSubscribeTextColor = R.color.t_link;
    public static final int liveSubscribeBgColor = R.color.subscribeBgColor;
    public static final int liveSubscribedTextColor = R.color.t_2;
    public static final int liveSubscribedBgColor = R.color.subscribeBgColor;
    // user: biz/morningpost/view/MorningPostAudioPlayerBar's title (the primary text colour)
    public static final int audioContentTextColor = R.color.t_1;
    // list-framework: EditorPickCell's card background (framework/list/cell)
    public static final int cellBackground = R.color.list_cell_background;
    // qa-hot-focus: qa/ip/model/PeriodEntityBuilder's period selector rows: a year header's text colour, a period's text
    // colour (selected and not) and the background of a row that is not selected.
    public static final int periodYearText = R.color.t_2;
    public static final int periodNormalText = R.color.t_1;
    public static final int periodSelectedText = R.color.t_link;
    public static final int periodItemBg = R.drawable.qa_ip_period_item_bg;
    // biz-user-share: share/pager/BasePagerViewHolder's style colours: the logo tints, the main text, the summary and
    // description texts of the white / black / blue styles, and the divider line (values/biz-user-share.xml).
    public static final int logo_tint = R.color.share_pager_logo_tint;
    public static final int img_logo_tint = R.color.share_pager_img_logo_tint;
    public static final int main_text = R.color.t_1;
    public static final int summary_text_white = R.color.share_pager_summary_text_white;
    public static final int desc_text_white = R.color.share_pager_desc_text_white;
    public static final int desc_text_black = R.color.share_pager_desc_text_black;
    public static final int desc_text_blue = R.color.share_pager_desc_text_blue;
    public static final int line_color = R.color.share_pager_line_color;
    // biz-user-share: biz/tag724/view/AbsPostShareCardView's highlighted date slash.
    public static final int dateHighlightColor = R.color.post_share_date_highlight;
    // tag-topic: tag/biz/thing/view/EventPageTitleBar without a valid event header: the plain title bar's day colour, its
    // main content's background and the bar's own background in dark mode.
    public static final int originDayBackground = R.color.titleBarBackground;
    public static final int mainContentBackground = R.color.titleBarBackground;
    public static final int commonBackground = R.color.bg_page;
    // ui-pages: ui/cp/view/CpProfileTitleBar's right ("submit") text button colour.
    public static final int titleBarRightBtnTextColor = R.color.t_link;
    // tag-topic: tag/actionbar/StructActionBarHolder's bar divider on a page with a skin colour (values/tag-topic.xml).
    public static final int skinDividerColor = R.color.skinDividerColor;
    // tag-topic: tag/actionbar/StructInputButton and StructAskButton: the input box background and hint text by default;
    // tag/biz/column/widget/ColumnScenePayOperator: the purchased column text (values/tag-topic.xml).
    public static final int inputBackgroundColor = R.color.inputBackgroundColor;
    public static final int inputHintColor = R.color.inputHintColor;
    public static final int column_purchased_text = R.color.column_purchased_text;
    // qa: tag/view/eventtag/EventTagView's icon and text colours per theme mode (1, 2, 4 and the default).
    public static final int textColorMode1 = R.color.event_tag_text_mode1;
    public static final int iconColorMode2 = R.color.event_tag_icon_mode2;
    public static final int textColorMode2 = R.color.event_tag_text_mode2;
    public static final int textColorMode4 = R.color.event_tag_text_mode4;
    public static final int iconColorDefault = R.color.event_tag_icon_default;
    public static final int textColorDefault = R.color.event_tag_text_default;
    // ui-listitem: SeriousArticleLogoItem's logo placeholder, the image placeholder colour
    public static final int logoPlaceholder = R.color.imagePlaceholder;
    // pages: ui/adapter/ViewHolderFactory's province and city names
    public static final int listItemText = R.color.t_1;
    // ui-listitem: behavior/ItemBackgroundHelper's gradient end colour (values/tag-topic.xml).
    public static final int attrGradientEnd = R.color.item_gradient_end;
    // tag-topic: tag/biz/thing/view/AbsThingVerifierCardView: the "全文" ellipsis of a collapsed answer (the default ellipsize colour).
    public static final int collapseEllipsizeColor = R.color.ellipsize_color_default;
    // list1: ui/listitem/type/FullTextListItemView's title colour (a half-tone title).
    public static final int tt_half = R.color.tt_half;
    // ui-listitem: EllipsizeTextHolder's "全文" button colour
    public static final int ellipsize_text_color = R.color.ellipsize_text_color;
    // list4: NewsListItemColumnViewHolder's label gradient when the label names no colours (bgTag2 left, bgTag1 right)
    public static final int bgTag1 = R.color.bg_tag_1;
    public static final int bgTag2 = R.color.bg_tag_2;
    // tag-topic: WeiboUserTopView's more-popup anchor background and its name, description and send-fail colours
    public static final int bg_anchor_pressed = R.color.weibo_bg_anchor_pressed;
    public static final int bg_anchor_normal = R.color.weibo_bg_anchor_normal;
    public static final int text_media_name = R.color.weibo_text_media_name;
    public static final int text_media_desc = R.color.weibo_text_media_desc;
    public static final int text_send_fail = R.color.weibo_text_send_fail;
    // tagA2: HashTagView's "#" and a selectable tag option's text colours.
    public static final int hashColor = R.color.tag_hash_color;
    public static final int tagSelectedTextColor = R.color.tag_selected_text_color;
    public static final int tagNormalTextColor = R.color.tag_normal_text_color;
    // tagA2: ThingHeaderView's header masks (collapsed and expanded).
    public static final int headerMaskCollapsed = R.drawable.tag_header_mask_collapsed;
    public static final int headerMaskExpanded = R.drawable.tag_header_mask_expanded;
    // pages3: MixedListComponentFragment's page-skin list background and footer text colour.
    public static final int page_bg = R.color.bg_page;
    public static final int footer_text_color = R.color.t_2;
    // tagC: TagHeaderView's top mask and header mask (changeHeaderMode).
    public static final int bg_page = R.color.bg_page;
    public static final int bg_header_mask = R.color.bg_header_mask;
    // tagD: CardThingHeaderView's wenda header background and bottom line.
    public static final int qa_header_bg = R.color.qa_header_bg;
    public static final int header_line_color = R.color.header_line_color;
    // list-framework: the detail register's debug rows, bottom channel row and related title row
    public static final int list_debug_view_background = R.color.list_debug_view_background;
    public static final int primary_text_color = R.color.primary_text_color;
    public static final int highlightTextColor = R.color.highlightTextColor;
    public static final int relatedTitleTextColor = R.color.related_title_text_color;
    public static final int containerBackgroundColor = R.color.container_background_color;
    // list-framework: NewsDetailExtraItem's node text background
    public static final int nodeTextColor = R.color.detail_node_text_bg;
    // list-framework: NewsDetailMetaHolder's background and text
    public static final int detailMetaBackground = R.color.detail_meta_background;
    public static final int detailMetaText = R.color.detail_meta_text;
    // video3: kkvideo/shortvideov2/view/CareVideoWritingCommentView's dark bar: input text, background and share icon colours
    public static final int darkInputTextColor = R.color.dark_input_text_color;
    public static final int darkBackgroundColor = R.color.dark_background_color;
    public static final int darkShareIconColor = R.color.dark_share_icon_color;
    // video4: the followed-state text colour of the follow-recommendation card's buttons
    public static final int focusTextColor = R.color.focusTextColor;
    // weibo: RankingViewHolder's rank name, rank and hint text colour
    public static final int rankTextColor = R.color.t_1;
    /** video7: tips/CareBubbleTip's border colour. */
    public static final int tipBorderColor = R.color.care_bubble_tip_border;
    /** list7: TechCalendarViewHolder's content background and topic colour when the module gives none (day and night). */
    public static final int bgDefault = R.color.tech_calendar_bg_default;
    public static final int bgDefaultNight = R.color.tech_calendar_bg_default_night;
    public static final int topicDefault = R.color.tech_calendar_topic_default;
    public static final int topicDefaultNight = R.color.tech_calendar_topic_default_night;
    /** the emoji panel's divider and the emoji preview bubble's stroke and fill. */
    public static final int bgSplitLine = R.color.emoji_split_line;
    public static final int previewStrokeColor = R.color.emoji_preview_stroke;
    public static final int previewFillColor = R.color.emoji_preview_fill;
    /** the publish dialog's emoji bar background. */
    public static final int inputBarBackground = R.color.publish_input_bar_bg;
    /** video-player: the long-video prompt dialog's text colour and its button bar's night background (BaseLongVideoPopDialogFragment). */
    public static final int dialogTextColor = R.color.long_video_dialog_text_color;
    public static final int dialogNightBgColor = R.color.long_video_dialog_night_bg_color;
    /** video-player: the casting help's guide link colour at night (CastHelpView; beside linkColor). */
    public static final int linkColorNight = R.color.cast_link_text_night;
    /** ui/hottrace/helper/HotTraceFocusButton: the text colour before and after tracing. */
    public static final int focusBeforeTextColor = R.color.hot_trace_focus_before_text;
    public static final int focusAfterTextColor = R.color.hot_trace_focus_after_text;
    /** ui/view/BaseTitleBar4CpTagTopic: the line under the bar and the bar's background, opaque and over full-screen content. */
    public static final int lineColor = R.color.cp_tag_title_bar_line;
    public static final int transparentBg = R.color.cp_tag_title_bar_transparent_bg;
    public static final int titleBarBg = R.color.cp_tag_title_bar_bg;
    /** ui/my/msg/model/OfficialLetterItem: the colour of a copied link. */
    public static final int copy_link_color = R.color.official_letter_copy_link;
    /** ui/read24hours/Read24HoursTitlebar: the share button over a dark and a light header. */
    public static final int shareBtnDarkColor = R.color.read24_share_btn_dark;
    public static final int shareBtnLightColor = R.color.read24_share_btn_light;
    /** ui/WeiBoShareQrView: the text colour of the QR card's title and description. */
    public static final int qr_text_color = R.color.weibo_share_qr_text;
    /** ui/medal/view/MedalManageHeaderView: the header's background behind the preview and the rules. */
    public static final int previewAreaBg = R.color.medal_manage_preview_area_bg;
    public static final int rulesAreaBg = R.color.medal_manage_rules_area_bg;
    /** ui/view/AnnouncementDialog: the colour of the title, the content and the lines. */
    public static final int contentColor = R.color.announcement_content;
    /** ui/view/titlebar/LiveTitleBar: the back and share buttons over the translucent bar. */
    public static final int liveTitleDarkColor = R.color.live_title_dark;
    /** ads: v2/ui/news/NewsPostAdUI's back icon over the video ad (landscape). */
    public static final int backIconColor = R.color.ad_back_icon_color;
    /** ui/search/DailyHotTitleBar: the title bar's background. */
    public static final int titleBarLayoutBg = R.color.daily_hot_title_bar_bg;
    /** ui/view/NoInterestBtnHandler: the "not interested" share menu icon's colour. */
    public static final int noInterestIconColor = R.color.no_interest_icon_color;
    /** TopHotChatItemView's icon placeholder (the image placeholder colour) and TopHotChatMoreItemView's text and icon colours. */
    public static final int defaultImgPlaceholder = R.color.imagePlaceholder;
    public static final int moreTextColor = R.color.top_hot_chat_more_text;
    public static final int moreIconColor = R.color.top_hot_chat_more_icon;
    /** Channel1068ModuleSubView's duration text colour. */
    public static final int videoDurationTextColor = R.color.video_duration_text_color;
    /** cubetask/surprise/CubeSurpriseTaskPopView: the bottom pop's window background. */
    public static final int popDialogBackground = R.drawable.common_pop_dialog_bg;
    /** aigc/ui/ReasonAdapter: a selected and an unselected reason's text colour. */
    public static final int reasonSelectedText = R.color.aigc_reason_selected_text;
    public static final int reasonNormalText = R.color.aigc_reason_normal_text;
    // topic/topic/view/topicheader/AbsTopicHeaderView: the description's "more" colours, the top mask and header backgrounds, the description text
    public static final int accentColor = R.color.topic_header_accent;
    public static final int secondaryAccentColor = R.color.topic_header_secondary_accent;
    public static final int maskBgNight = R.color.topic_header_mask_bg_night;
    public static final int headerBg = R.color.topic_header_bg;
    public static final int descTextColor = R.color.topic_header_desc_text;
    public static final int descTextColorNight = R.color.topic_header_desc_text_night;
    /** DislikeTagsViewSingleChoice: the panel's text and divider colour. */
    public static final int dislikePanelColor = R.color.dislike_panel_color;
    /** StreamAdDislikeView: the screen mask and the panel's title and sub-title colours. */
    public static final int mask_color = R.color.stream_ad_dislike_mask;
    public static final int title_text_color = R.color.title_text_color;
    public static final int sub_title_text_color = R.color.stream_ad_dislike_sub_title_color;
    /** tag/biz/hometeam/view/BaseCategoryPageView: the category bar's background and indicator. */
    public static final int channelBarBackground = R.color.channel_bar_bg;
    public static final int channelBarIndicatorColor = R.color.channelIndicator;
    /** ui/cp/view/CpHeaderFocusBtn: the expand arrow's default background. */
    public static final int focus_arrow_bg = R.drawable.focus_arrow_bg;
    /** ui/view/SimpleNormalEntranceWithImage: the live tag's and the update tag's text colours. */
    public static final int liveTagTextColor = R.color.live_tag_text_color;
    public static final int eventTagTextColor = R.color.event_tag_text_color;
    /** aigc/AigcChatFragment: the chat list's and pull header's background colour. */
    public static final int chatBackground = R.color.aigc_chat_background;
    /** ui/privacy_setting/PrivacySettingActivity: the push row's sub-description and the permission link colours. */
    public static final int push_sub_desc_color = R.color.push_sub_desc_color;
    public static final int permission_link_color = R.color.permission_link_color;
    /** ui/emojiinput/controller/EmojiPanelController2: the emoji panel's background. */
    public static final int emojiPanelBackground = R.color.emoji_panel_background;
    /** ui/menusetting/adapter/ChannelEditAdapter: a channel's name in the edit grid, and the current channel's (the marked colour of the channel grid). */
    public static final int channelNameColor = channelTextColor;
    public static final int attrGroupSubChannelName = attrGroup4Sub9;
    /** ui/cp/view/CpStyleHelper: the inside of the outlined author button. */
    public static final int strokeBgFillColor = R.color.cp_style_stroke_fill;
    /** ui-listitem: WeiboItemView's "全文" (expand) word after a folded abstract. */
    public static final int expandTextColor = R.color.ellipsize_text_color;
    /** resource/placeholder/PlaceHolderDrawables: the image placeholder's fill. */
    public static final int TYPE_D14 = R.color.placeholder_d14;
    // qa-hot-focus: hot/cell/HotSpotCardCell's column behaviour: the page-coloured gap around the column card.
    public static final int columnItemColor = R.color.bg_page;
    /** ui/cp/view/CpHeaderView: the header's top mask (the colour the portrait stroke fades to); UserCpHeaderView's "more" sub colour. */
    public static final int maskColor = R.color.cp_header_mask;
    public static final int moreTextSubColor = R.color.cp_header_more_text_sub;
    // biz-user-share: visitor/home/VisitorModeHomeFragment's search marquee text.
    public static final int search_word_text = R.color.visitor_search_word_text;
    // tag-topic: topic/pubweibo/PubTextWeiboActivity's accent (active entry) and disabled text colours.
    public static final int textAccent = R.color.t_link;
    public static final int textDisabled = R.color.t_3;
}
