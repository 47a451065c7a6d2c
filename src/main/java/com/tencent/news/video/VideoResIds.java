package com.tencent.news.video;

/**
 * ID use for video module.
 */
public final class VideoResIds {
    /** The offline download debug page (VideoDownloadDebugFragment) and one row of its list (DownloadListAdapter). */
    public static final int videoDownloadDebugLayout = R.layout.video_download_debug;
    public static final int downloadItemLayout = R.layout.video_download_item;
    public static final int controllerStubLayout = R.layout.video_controller_stub;
    public static final int longVideoTitleLayout = R.layout.long_video_title_view;
    /** FullTipView: the "full version" tip beside the long-video list. */
    public static final int fullTipLayout = R.layout.video_full_tip;
    /** LongVideoCpView: its layout (two stubs), the default creator icon, the follow button's backgrounds and normal colour. */
    public static final int longVideoCpLayout = R.layout.long_video_cp_view;
    public static final int defaultCpIcon = R.drawable.long_video_default_cp_icon;
    public static final int focusBgUnfocused = R.drawable.long_video_focus_bg_unfocused;
    public static final int focusBgFocused = R.drawable.long_video_focus_bg_focused;
    public static final int focusNormalColor = R.color.long_video_focus_normal_color;
    /** ChannelViewHolder: the long-video sub page with a channel bar and pager; its layout is its view type. */
    public static final int channelSubPageViewType = R.layout.long_video_channel_sub_page;
    /** SubPageTitleHolder: the long-video sub page with a title and a content container (intro, series); its layout is its view type. */
    public static final int VIEW_RES_ID_18 = R.layout.long_video_title_sub_page;
    /** SeriesSubPageList: the update notice above the rows of series pills. */
    public static final int seriesSubPageList = R.layout.long_video_series_sub_page_list;
    /** LongVideoCardViewHolder: the card of LongVideoSimpleAdapter's grids; its layout is its view type. */
    public static final int longVideoSimpleCard = R.layout.long_video_simple_card;
    /** IpVideoCpView: the IP header's title, hot count and creator rows. */
    public static final int ipVideoCpLayout = R.layout.ip_video_cp_view;
    /** IpVideoHeaderView: the creator panel above the action bar. */
    public static final int ipVideoHeaderLayout = R.layout.ip_video_header_view;
    /** IpListPage: the IP's video list. */
    public static final int ipListPageLayout = R.layout.ip_list_page;
    /** LongVideoRecommendViewHolder: the guide row above its grid (hidden on every bind). */
    public static final int ll_guide_info = R.id.ll_guide_info;
    /** View types (layouts) of the long-video list's title cell (LongVideoTitleItem) and VIP banner (LongVideoBannerItem). */
    public static final int LONG_VIDEO_TITLE = R.layout.long_video_title;
    /** video/list/cell/detail/HalfPageListHeader's layout. */
    public static final int halfPageListHeader = R.layout.half_page_list_header;
    public static final int LONG_VIDEO_BANNER = R.layout.long_video_banner;
    /** minivideo/view/LikeListItemView's layout; also the view type of LikeListItem (MiniVideoListAdapter). */
    public static final int like_list_item_view = R.layout.like_list_item_view;
    public static final int likeListItemType = R.layout.like_list_item_view;
    public static final int videoCellTitle = R.layout.video_cell_title;
    public static final int cpVipRightsLayout = R.layout.video_cp_vip_rights_view;
    public static final int videoDetailHeaderLayout = R.layout.video_detail_header;
    public static final int danmuMenuLayout = R.layout.danmu_menu_layout;
    public static final int video_video_danmu_view = R.layout.video_video_danmu_view;
    public static final int videoItemView = R.layout.video_item_view;
    public static final int titleBarWidgetLayout = R.layout.title_bar_widget_layout;
    public static final int pubLocationLayout = R.layout.video_pub_location_view;
    public static final int id_danmu_content = R.id.id_danmu_content;
    public static final int fullScreenPagerLayout = R.layout.video_full_screen_pager;
    public static final int continuousPlayTipLayout = R.layout.video_continuous_play_tip;
    public static final int playingTipBaseLayout = R.layout.video_playing_tip_base;
    public static final int playingTipDefaultLayout = R.layout.video_playing_tip_default;
    public static final int videoCountDownBottomLayerLayout = R.layout.video_count_down_bottom_layer;
    /** The follow bubble of the sticky focus button group (FollowButtonController). */
    public static final int followBubbleLayout = R.layout.video_follow_bubble;
    /** The volume and brightness bars at the top of the share panel (VideoShareWidgetTopView). */
    public static final int videoShareWidgetTopLayout = R.layout.video_share_widget_top;
    /** One item of the player's share/more panel: icon font glyph over its title (ShareItemLayout). */
    public static final int shareItemLayout = R.layout.video_share_item;
    /** The player's widget entry (WidgetStubView): its text and state text in a fading container. */
    public static final int widgetLayout = R.layout.video_widget_stub;
    /** The like guide's lottie over the player (LikeGuideAnimWidget). */
    public static final int likeGuideAnimLayout = R.layout.video_like_guide_anim;
    /** VideoJumpGuide's long-press fast-forward guide and tip. */
    public static final int videoJumpGuideLayout = R.layout.video_jump_guide;
    /** PlayerMoreActionGroup: one action of the vertical more panel, glyph beside its title (ShareItemLayout). */
    public static final int verticalActionRes = R.layout.video_more_action_vertical;
    /** PlaySpeedWidget: the full-screen speed label and the inline entry that opens the speed list. */
    public static final int speedTextLayout = R.layout.video_play_speed_text;
    public static final int speedListEntryLayout = R.layout.video_play_speed_list_entry;
    /** AdjusterWidget: the volume/brightness bar shown while adjusting, and the indicator icon its stub inflates. */
    public static final int layout_adjuster_progress = R.layout.video_adjuster_progress;
    public static final int layout_adjuster_indicator = R.layout.video_adjuster_indicator;
    /** PlayerMorePanelWidget's content, and the variant used while the client experiment is on. */
    public static final int player_more_panel = R.layout.video_player_more_panel;
    public static final int player_more_panel_exp = R.layout.video_player_more_panel_exp;
    /** One share target of the more panel, full screen (FullScreenShareItemView) and vertical (VerticalScreenShareItemView). */
    public static final int fullScreenShareItemLayout = R.layout.video_share_item_fullscreen;
    public static final int verticalScreenShareItemLayout = R.layout.video_share_item_vertical;
    /** TvCategoryTopBar: back and search over the long-video category page. */
    public static final int tvCategoryTopBar = R.layout.tv_category_top_bar;
    /** TvCategoryFloatBar: the summary row of the chosen filters and the full filter view it opens. */
    public static final int tvCategoryFloatBar = R.layout.tv_category_float_bar;
    /** LongVideoCardItem's view type: the long-video card LongVideoViewHolder binds. */
    public static final int longVideoCard = R.layout.long_video_card;
    /** LongVideoCompactItem's view type: the series row LongVideoSeriesHolder binds. */
    public static final int longVideoCompact = R.layout.long_video_compact;
    /** The long-video category page's view types (TvCategoryListViewHolderFactory maps the first two to their holders): TvCategoryCellModel, TvCategoryListModel, TvCategoryPlaceholderModel. */
    public static final int tvCategoryCellLayout = R.layout.tv_category_cell;
    public static final int tvFirstPageLayout = R.layout.tv_category_first_page;
    public static final int tv_category_placeholder = R.layout.tv_category_placeholder;

    /**
     * Field declaration order is alphabetical by name, so videoResId10 sits before videoResId2;
     * the numeric suffix, not the position, identifies a field.
     */
    public static final int videoResId1;
    public static final int videoResId10;
    public static final int videoResId100;
    public static final int videoResId101;
    public static final int videoResId102;
    public static final int videoResId103;
    public static final int videoResId104;
    public static final int videoResId105;
    public static final int videoResId106;
    public static final int videoResId107;
    public static final int videoResId108;
    public static final int videoResId109;
    public static final int videoResId11;
    public static final int videoResId110;
    public static final int videoResId111;
    public static final int videoResId112;
    public static final int videoResId113;
    public static final int videoResId114;
    public static final int videoResId115;
    public static final int videoResId116;
    public static final int videoResId117;
    public static final int videoResId118;
    public static final int videoResId119;
    public static final int videoResId12;
    public static final int videoResId120;
    public static final int videoResId121;
    public static final int videoResId122;
    public static final int videoResId123;
    public static final int videoResId124;
    public static final int videoResId125;
    public static final int videoResId126;
    public static final int videoResId127;
    public static final int videoResId128;
    public static final int videoResId129;
    public static final int videoResId13;
    public static final int videoResId130;
    public static final int videoResId131;
    public static final int videoResId132;
    public static final int videoResId133;
    public static final int videoResId134;
    public static final int videoResId135;
    public static final int videoResId136;
    public static final int videoResId137;
    public static final int videoResId138;
    public static final int videoResId14;
    public static final int videoResId15;
    public static final int videoResId16;
    public static final int videoResId17;
    public static final int videoResId18;
    public static final int videoResId19;
    public static final int videoResId2;
    public static final int videoResId20;
    public static final int videoResId21;
    public static final int videoResId22;
    public static final int videoResId23;
    public static final int videoResId24;
    public static final int videoResId25;
    public static final int videoResId26;
    public static final int videoResId27;
    public static final int videoResId28;
    public static final int videoResId29;
    public static final int videoResId3;
    public static final int videoResId30;
    public static final int videoResId31;
    public static final int videoResId32;
    public static final int videoResId33;
    public static final int videoResId34;
    public static final int videoResId35;
    public static final int videoResId36;
    public static final int videoResId37;
    public static final int videoResId38;
    public static final int videoResId39;
    public static final int videoResId4;
    public static final int videoResId40;
    public static final int videoResId41;
    public static final int videoResId42;
    public static final int videoResId43;
    public static final int videoResId44;
    public static final int videoResId45;
    public static final int videoResId46;
    public static final int videoResId47;
    public static final int videoResId48;
    public static final int videoResId49;
    public static final int videoResId5;
    public static final int videoResId50;
    public static final int videoResId51;
    public static final int videoResId52;
    public static final int videoResId53;
    public static final int videoResId54;
    public static final int videoResId55;
    public static final int videoResId56;
    public static final int videoResId57;
    public static final int videoResId58;
    public static final int videoResId59;
    public static final int videoResId6;
    public static final int videoResId60;
    public static final int videoResId61;
    public static final int videoResId62;
    public static final int videoResId63;
    public static final int videoResId64;
    public static final int videoResId65;
    public static final int videoResId66;
    public static final int videoResId67;
    public static final int videoResId68;
    public static final int videoResId69;
    public static final int videoResId7;
    public static final int videoResId70;
    public static final int videoResId71;
    public static final int videoResId72;
    public static final int videoResId73;
    public static final int videoResId74;
    public static final int videoResId75;
    public static final int videoResId76;
    public static final int videoResId77;
    public static final int videoResId78;
    public static final int videoResId79;
    public static final int videoResId8;
    public static final int videoResId80;
    public static final int videoResId81;
    public static final int videoResId82;
    public static final int videoResId83;
    public static final int videoResId84;
    public static final int videoResId85;
    public static final int videoResId86;
    public static final int videoResId87;
    public static final int videoResId88;
    public static final int videoResId89;
    public static final int videoResId9;
    public static final int videoResId90;
    public static final int videoResId91;
    public static final int videoResId92;
    public static final int videoResId93;
    public static final int videoResId94;
    public static final int videoResId95;
    public static final int videoResId96;
    public static final int videoResId97;
    public static final int videoResId98;
    public static final int videoResId99;

    static {
        // Each field is a static final int with no initializer, so Java requires it to be assigned
        // exactly once here; adding a field without an assignment below fails to compile.
        videoResId1 = 2131492957;
        videoResId2 = 2131495446;
        videoResId3 = 2131493549;
        videoResId4 = 2131495703;
        videoResId5 = 2131495706;
        videoResId6 = 2131495707;
        videoResId7 = 2131495708;
        videoResId8 = 2131493614;
        videoResId9 = 2131495755;
        // Assignments run in numeric suffix order, unlike the declarations above; the order has no
        // effect because no value depends on another.
        videoResId10 = 2131493780;
        videoResId11 = 2131493854;
        // The numbers are not sorted and some jump, for example videoResId16 is 2131493859 and
        // videoResId17 is 2131493861, so no id can be computed from a neighbour by adding one.
        videoResId12 = 2131493855;
        videoResId13 = 2131493856;
        videoResId14 = 2131493857;
        videoResId15 = 2131493858;
        videoResId16 = 2131493859;
        videoResId17 = 2131493861;
        videoResId18 = 2131493862;
        videoResId19 = 2131493863;
        videoResId20 = 2131493864;
        videoResId21 = 2131495964;
        videoResId22 = 2131496023;
        videoResId23 = 2131494313;
        videoResId24 = 2131493020;
        videoResId25 = 2131494314;
        videoResId26 = 2131493182;
        videoResId27 = 2131494345;
        videoResId28 = 2131496108;
        videoResId29 = 2131494346;
        videoResId30 = 2131496113;
        videoResId31 = 2131496114;
        videoResId32 = 2131496115;
        videoResId33 = 2131496116;
        videoResId34 = 2131496186;
        videoResId35 = 2131494830;
        videoResId36 = 2131494831;
        videoResId37 = 2131494832;
        videoResId38 = 2131494833;
        videoResId39 = 2131494834;
        videoResId40 = 2131494835;
        videoResId41 = 2131494836;
        videoResId42 = 2131494838;
        videoResId43 = 2131494839;
        videoResId44 = 2131494840;
        videoResId45 = 2131494841;
        videoResId46 = 2131494860;
        videoResId47 = 2131495391;
        videoResId48 = 2131494863;
        videoResId49 = 2131494865;
        videoResId50 = 2131493181;
        videoResId51 = 2131494866;
        videoResId52 = 2131494867;
        videoResId53 = 2131494876;
        videoResId54 = 2131494881;
        videoResId55 = 2131494882;
        videoResId56 = 2131494885;
        videoResId57 = 2131494886;
        videoResId58 = 2131494889;
        videoResId59 = 2131494914;
        videoResId60 = 2131494918;
        videoResId61 = 2131494919;
        videoResId62 = 2131494920;
        videoResId63 = 2131496315;
        videoResId64 = 2131494921;
        videoResId65 = 2131494922;
        videoResId66 = 2131494929;
        videoResId67 = 2131494930;
        videoResId68 = 2131494931;
        videoResId69 = 2131496317;
        videoResId70 = 2131495392;
        videoResId71 = 2131494938;
        videoResId72 = 2131494939;
        videoResId73 = 2131494940;
        videoResId74 = 2131493192;
        videoResId75 = 2131494943;
        videoResId76 = 2131494945;
        videoResId77 = 2131496324;
        videoResId78 = 2131496325;
        videoResId79 = 2131494962;
        videoResId80 = 2131496364;
        videoResId81 = 2131496365;
        videoResId82 = 2131496366;
        videoResId83 = 2131496367;
        videoResId84 = 2131496368;
        videoResId85 = 2131494983;
        videoResId86 = 2131495003;
        videoResId87 = 2131495030;
        videoResId88 = 2131495036;
        videoResId89 = 2131495157;
        videoResId90 = 2131495210;
        videoResId91 = 2131496517;
        videoResId92 = 2131496518;
        videoResId93 = 2131495436;
        videoResId94 = 2131495212;
        videoResId95 = 2131495213;
        videoResId96 = 2131496519;
        videoResId97 = 2131496521;
        videoResId98 = 2131493191;
        videoResId99 = 2131495214;
        videoResId100 = 2131496523;
        videoResId101 = 2131496524;
        videoResId102 = 2131495215;
        videoResId103 = 2131495216;
        videoResId104 = 2131495217;
        videoResId105 = 2131495218;
        videoResId106 = 2131496529;
        videoResId107 = 2131496532;
        videoResId108 = 2131495221;
        videoResId109 = 2131495222;
        videoResId110 = 2131495305;
        videoResId111 = 2131495307;
        videoResId112 = 2131495441;
        videoResId113 = 2131495545;
        videoResId114 = 2131493168;
        videoResId115 = 2131493292;
        videoResId116 = 2131493169;
        videoResId117 = 2131495548;
        videoResId118 = 2131493170;
        videoResId119 = 2131495618;
        videoResId120 = 2131495444;
        videoResId121 = 2131493315;
        videoResId122 = 2131493171;
        videoResId123 = 2131495631;
        videoResId124 = 2131495445;
        videoResId125 = 2131495619;
        videoResId126 = 2131493173;
        videoResId127 = 2131495665;
        videoResId128 = 2131493175;
        videoResId129 = 2131493462;
        videoResId130 = 2131493176;
        videoResId131 = 2131495544;
        videoResId132 = 2131493177;
        videoResId133 = 2131493178;
        videoResId134 = 2131493179;
        videoResId135 = 2131493180;
        videoResId136 = 2131493498;
        videoResId137 = 2131493460;
        videoResId138 = 2131493500;
    }

    /** Like icon of a vertical video's floating comment (VerticalVideoDanmuView). */
    public static final int like_icon = R.id.like_icon;

    /** Play/pause button of the cast controller's progress row (CastProgressController). */
    public static final int play_button = R.id.play_button;

    /** The generic cast panel sheet (GenericCastPanelFragment). */
    public static final int castPanelLayout = R.layout.cast_panel_layout;

    /** Device search row of the cast device list (CastDeviceSearchSection). */
    public static final int castDeviceSearchSection = R.layout.cast_device_search_section;

    /** The cast device list panel (CastDeviceListFragment) and one device row in it (CastDeviceSection). */
    public static final int castDeviceListLayout = R.layout.cast_device_list_layout;
    public static final int castDeviceSection = R.layout.cast_device_section;

    /** Parts of the cast controller overlay (layout layout_player_controller; CastControllerView). */
    public static final int layoutBottom = R.id.layout_bottom;
    public static final int layoutExit = R.id.layout_exit;
    public static final int layout_cast_progress = R.id.layout_cast_progress;
    public static final int gradient_top = R.id.gradient_top;

    /** The generic cast page's controller overlay (GenericCastPage); it has the same parts as layout_player_controller. */
    public static final int castControllerRes = R.layout.layout_player_controller;
    public static final int video_care_rights_reminder_vertical_layout = R.layout.video_care_rights_reminder_vertical_layout;
    // ui-view: ui/view/ListCoverView's cover layout.
    public static final int layout_list_cover_view = R.layout.list_cover_view;
    /** The long-video feed's outer module cell (LongVideoListModel). */
    public static final int longVideoListModule = R.layout.long_video_list_module;
    /** The player's tip box (PlayerTipsWidget). */
    public static final int tipsLayout = R.layout.video_player_tips;
    /** VideoComponentPlayer's content. */
    public static final int videoComponentPlayerLayout = R.layout.video_component_player;
    /** The cast float's container (FloatWindowController). */
    public static final int video_cast_float_container = R.layout.video_cast_float_container;
    /** ui-view: FullPlayVideoActivity's page (root layout and the rights flag). */
    public static final int fullPlayVideoLayout = R.layout.full_play_video;
    /** The TV entrance layer over the video (VideoTvLayerView). */
    public static final int tvLayerLayout = R.layout.video_tv_layer;
    /** The floating image layer over a playing video (VideoFloatLayerView). */
    public static final int videoFloatLayerView = R.layout.video_float_layer_view;
    /** Views of the follow guide over a detail video (VideoFocusGuide). */
    public static final int focus_guide_head = R.id.focus_guide_head;
    public static final int focus_guide_anim = R.id.focus_guide_anim;
    public static final int focus_guide_close = R.id.focus_guide_close;

    /** Views of the normal controller's layout (video_normal_controller; NormalVideoUIController.initView). */
    public static final int controllerMask = R.id.controller_mask;
    public static final int pauseButton2 = R.id.pause_button2;
    public static final int quickSwitchStub = R.id.quick_switch_stub;
    public static final int quickSwitchExtraStub = R.id.quick_switch_extra_stub;
    public static final int progressToastContainer = R.id.progress_toast_container;
    public static final int toastContainer = R.id.toast_container;
    public static final int declareInfoStub = R.id.declare_info_stub;
    public static final int playSpeedStub = R.id.play_speed_stub;
    public static final int playSpeedPanelStub = R.id.play_speed_panel_stub;
    public static final int likeWidgetStub = R.id.like_widget_stub;
    public static final int longPressSeekStub = R.id.long_press_seek_stub;
    public static final int animRightSpace = R.id.anim_right_space;
    public static final int videoLeftSpace = R.id.video_left_space;
    public static final int brightnessAdjusterStub = R.id.brightness_adjuster_stub;
    public static final int volumeAdjusterStub = R.id.volume_adjuster_stub;
    /** The player's title bars (NormalVideoTitleBar, LiveVideoTitleBar) and the live bar's media header (VideoOMHeader). */
    public static final int normalVideoTitleBar = R.layout.video_normal_title_bar;
    public static final int liveVideoTitleBar = R.layout.video_live_title_bar;
    public static final int videoOmHeaderLayout = R.layout.video_om_header;
    /** CommonUserView: portrait, name, tags, medal, description and follow button in one row. */
    public static final int commonUserViewLayout = R.layout.common_user_view;
    /** VerticalVideoChannelItem: one cell of the two-column vertical short-video channel. */
    public static final int verticalVideoChannelItemLayout = R.layout.vertical_video_channel_item;
    /** VerticalVideoChannelItem's view type (VideoListItemRegister): its layout. */
    public static final int verticalVideoChannelItem = R.layout.vertical_video_channel_item;
    /** VerticalVideoChannelItem4Topic: the topic cell of the vertical short-video channel, and its view type. */
    public static final int verticalVideoTopicItemLayout = R.layout.vertical_video_topic_item;
    public static final int verticalVideoChannelItem4Topic = R.layout.vertical_video_topic_item;
    /** PushEnableTipsController: the bottom snack bar asking to turn push on. */
    public static final int pushEnableTipsLayout = R.layout.push_enable_tips_layout;
    /** The long-press fast speed panel and the speed choices inside it. */
    public static final int fastSpeedDialogLayout = R.layout.fast_speed_dialog;
    public static final int fastSpeedChoiceLayout = R.layout.fast_speed_choice;
    /** The long-video category list page: the list frame and the floating filter bar's stub. */
    public static final int tvCategoryListLayout = R.layout.tv_category_list;
    /** The video user bars: the detail page's layout (both detail variants) and the bar's views. */
    public static final int detailUserBarExp1Layout = R.layout.video_detail_user_bar;
    public static final int detailUserBarExp2Layout = R.layout.video_detail_user_bar;
    public static final int cpHeadIco = R.id.cp_head_ico;
    public static final int cpName = R.id.cpName;
    public static final int cpDesc = R.id.cpDesc;
    public static final int user_bar_right_container = R.id.user_bar_right_container;
    public static final int subscribe_btn = R.id.subscribe_btn;
    /** The comment reply panel of the video detail pages (VideoDetailCommentController, IpVideoDetailCommentReplayHolder). */
    public static final int commentReplyLayout = R.layout.video_detail_comment_reply;
    public static final int longVideoHeaderLayout = R.layout.long_video_header;
    /** The video tab's gallery holders: corner-label variant (GalleryVideoHolderViewV8) and image variant (GalleryVideoHolderViewV9). */
    public static final int layoutGalleryVideoHolderV8 = R.layout.gallery_video_holder_v8;
    public static final int layoutGalleryVideoHolderV9 = R.layout.gallery_video_holder_v9;
    /** The widget video cell's widgets: extra entry, slight user bar, user bar with action bar. */
    public static final int layoutVideoExtraEntry = R.layout.video_extra_entry_widget;
    public static final int layoutVideoUserBarSlight = R.layout.video_user_bar_slight;
    public static final int layoutVideoUserWithActionBar = R.layout.video_user_with_action_bar;
    /** The related-recommend two-column cards (RelatedRecommendWidgets): the layouts that hold their widgets. */
    public static final int relatedRoundCardLayout = R.layout.related_recommend_round_card;
    public static final int relatedNormalCardLayout = R.layout.related_recommend_normal_card;
    /** video/list/cell/detail/HalfPageTopView's layout. */
    public static final int video_half_page_top_view = R.layout.video_half_page_top_view;
    /** list7: TvCategoryEntryViewHolder's keyword chip. */
    public static final int itemTvCategoryEntry = R.layout.item_tv_category_entry;
    /** event: the cards of a long-video module's horizontal list (viewholder/LongVideoListAdapter's view types). */
    public static final int longVideoCardItem = R.layout.long_video_card_item;
    public static final int ipVideoOrderItem = R.layout.ip_video_order_item;
    /** video/cast/device/CastHelpView: the casting help's two sections and its guide line. */
    public static final int castHelpView = R.layout.cast_help_view;
    /** The long video action cell (longvideo/list LongVideoCompactItem2, LongVideoActionViewHolder): its view type is its layout. */
    public static final int LONG_VIDEO_ACTION = R.layout.long_video_action_item;
    /** WebViewVideoAdFactory: the mid-roll web ad (root WebViewForVideoAd). */
    public static final int videoAdWebViewLayout = R.layout.video_ad_web_view;
    /** TvLongVideoDetailPage (layout tv_long_video_detail): the sub page stub, the list's loading view and content. */
    public static final int placeholderStub = R.id.placeholderStub;
    public static final int loadingView = R.id.loadingView;
    public static final int contentView = R.id.contentView;
    /** IpLongVideoDetailPage: the IP long-video detail layout. */
    public static final int ipLongVideoDetailLayout = R.layout.ip_long_video_detail;
}
