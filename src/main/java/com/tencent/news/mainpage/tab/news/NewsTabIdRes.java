/*
 * Gives the news tab module named int constants for view ids from R.id. Most fields take the name
 * of their id. Others do not: newsIdN5, newsIdN30, newsIdN3 and id__fmgridcontainer point at ids
 * with other names. expandableViewId repeats slideWrapper's id, so a lookup with either constant
 * finds the same view.
 */
package com.tencent.news.mainpage.tab.news;

/**
 * 资源 id 类
 */
public final class NewsTabIdRes {

    /**
     * Each value equals its R.id entry, so ids taken from this class and from R compare equal.
     */
    public static final int layout_v_divider = R.id.layout_v_divider;

    public static final int viewGroupLayout = R.id.viewGroupLayout;

    public static final int comment_main_layout = R.id.comment_main_layout;

    public static final int view_ljpfHorizontal = R.id.view_ljpfHorizontal;

    public static final int comment_topbar_mode_setting_area = R.id.comment_topbar_mode_setting_area;

    public static final int lnl_bbs_item_balloon_ticket_chat_bar_text = R.id.lnl_bbs_item_balloon_ticket_chat_bar_text;

    public static final int comment_face_bar = R.id.comment_face_bar;

    public static final int lnl_item_comment_bottom_wrapper = R.id.lnl_item_comment_bottom_wrapper;

    public static final int comment_add_area = R.id.comment_add_area;

    public static final int comment_bottom_area = R.id.comment_bottom_area;

    /**
     * Generic ids such as scroll, root, clear, close and image can appear in more than one
     * inflated layout. findViewById returns the first match in the subtree it searches, so look
     * them up from the nearest parent view.
     */
    public static final int scroll = R.id.scroll;

    public static final int root_bottom_bar = R.id.root_bottom_bar;

    public static final int root = R.id.root;

    public static final int cl_comment_setting = R.id.cl_comment_setting;

    public static final int cc_layout = R.id.cc_layout;

    public static final int scrollbar_handle = R.id.scrollbar_handle;

    public static final int layoutBottom = R.id.layoutBottom;

    public static final int sleep_player_toolbar = R.id.sleep_player_toolbar;

    public static final int tvRefreshTips = R.id.tvRefreshTips;

    public static final int layout_next_news = R.id.layout_next_news;

    public static final int ll_short_video_new_play_list_app_bg = R.id.ll_short_video_new_play_list_app_bg;

    public static final int full_screen_comment_container = R.id.full_screen_comment_container;

    public static final int cpic_full_screen_comment_bottom_bar = R.id.cpic_full_screen_comment_bottom_bar;

    public static final int full_screen_common_bar_back = R.id.full_screen_common_bar_back;

    public static final int full_screen_common_bar = R.id.full_screen_common_bar;

    public static final int ocb_full_screen_common_bar_bg = R.id.ocb_full_screen_common_bar_bg;

    public static final int full_screen_common_bar_title = R.id.full_screen_common_bar_title;

    public static final int player_menu_background = R.id.player_menu_background;

    public static final int scv_short_video_new_full_selection_container = R.id.scv_short_video_new_full_selection_container;

    public static final int rv_full_selection_list = R.id.rv_full_selection_list;

    public static final int task_bar_root_view = R.id.task_bar_root_view;

    public static final int player_controller_bubble_container = R.id.player_controller_bubble_container;

    public static final int hotspot_task_bubble_container = R.id.hotspot_task_bubble_container;

    public static final int favourite_normal = R.id.favourite_normal;

    public static final int player_controller_miniskirt = R.id.player_controller_miniskirt;

    public static final int hotspot_task_lottie_view = R.id.hotspot_task_lottie_view;

    public static final int player_controller_miniskirt_el_content = R.id.player_controller_miniskirt_el_content;

    public static final int segment_top_btn = R.id.segment_top_btn;

    public static final int stealth_bar_layout = R.id.stealth_bar_layout;

    public static final int clear = R.id.clear;

    public static final int new_player_view = R.id.new_player_view;

    public static final int btn1 = R.id.btn1;

    public static final int rightButton = R.id.rightButton;

    public static final int btn2 = R.id.btn2;

    public static final int leftButton = R.id.leftButton;

    public static final int lottie_view = R.id.lottie_view;

    public static final int skip3sAd = R.id.skip3sAd;

    public static final int downloadlayout = R.id.downloadlayout;

    public static final int skip_charge_ad = R.id.skip_charge_ad;

    public static final int btnSkip = R.id.btnSkip;

    public static final int advertisement_time_display_tip = R.id.advertisement_time_display_tip;

    public static final int tvTimeNum = R.id.tvTimeNum;

    public static final int advertisement_time_display_tip_container = R.id.advertisement_time_display_tip_container;

    public static final int tvDetails = R.id.tvDetails;

    public static final int floating_ad_exposure_tip_layer_tips_container = R.id.floating_ad_exposure_tip_layer_tips_container;

    public static final int tvTitle = R.id.tvTitle;

    public static final int floating_ad_exposure_tip_popup_background = R.id.floating_ad_exposure_tip_popup_background;

    public static final int close = R.id.close;

    public static final int floating_ad_exposure_tip_layer_close = R.id.floating_ad_exposure_tip_layer_close;

    public static final int image = R.id.image;

    public static final int ivLandSmallFullScreen = R.id.ivLandSmallFullScreen;

    public static final int llTips = R.id.llTips;

    public static final int ivLandSmallPlayStatus = R.id.ivLandSmallPlayStatus;

    public static final int ivAudioPlayIcon = R.id.ivAudioPlayIcon;

    public static final int sign_view = R.id.sign_view;

    public static final int lottie_hamburger_player = R.id.lottie_hamburger_player;


    // app-rest: the search page's tab bar (ui/search/SearchHeaderAnimator).
    public static final int tabBar = R.id.tabBar;

    // SkinChannelEmbeddedNavBg's channel bar background.
    public static final int channelBarBg = R.id.channelBarBg;

    // ui/search/tab/NewsSearchTabFrameLayout's containers.
    public static final int negativeScreenContainer = R.id.negativeScreenContainer;
    public static final int focusBlockContainer = R.id.focusBlockContainer;

    // ui/view/SmallWeatherView's icon and temperature texts.
    public static final int weatherImg = R.id.weatherImg;
    /**
     * temperatureWideText and temperatureNarrowText are distinct ids, so each of the two
     * temperature texts must be found through its own constant.
     */
    public static final int temperatureTextUnit = R.id.temperatureTextUnit;
    public static final int temperatureWideText = R.id.temperatureWideText;
    public static final int temperatureNarrowText = R.id.temperatureNarrowText;

    // ui/view/HomeSearchViewSlideWrapper: the wrapper itself, its search tab stub and the tab's root.
    public static final int slideWrapper = R.id.slideWrapper;
    public static final int search_tab_stub = R.id.search_tab_stub;
    /**
     * The stub id and the tab root id differ. Once the stub is inflated, the ViewStub leaves the
     * hierarchy, so the stub id no longer finds a view and the root must be found through
     * news_search_tab_frame_layout.
     */
    public static final int news_search_tab_frame_layout = R.id.news_search_tab_frame_layout;
    // ui/view/ViewCollapser: the page's ExpandableView is the search slide wrapper (HomeSearchViewSlideWrapper).
    public static final int expandableViewId = R.id.slideWrapper;

    // ui/view/HomeChannelContentView (layout home_channel_content): the search row and its entries, the
    // nav skin background and the channel manage button.
    public static final int searchBar = R.id.searchBar;
    public static final int skinNavBg = R.id.skinNavBg;
    public static final int channelManageButton = R.id.channelManageButton;
    /**
     * leftTopEntry, rightTopEntry1 and rightTopEntry2 are three separate ids, so each entry in the
     * row is found on its own.
     */
    public static final int leftTopEntry = R.id.leftTopEntry;
    public static final int rightTopEntry1 = R.id.rightTopEntry1;
    public static final int rightTopEntry2 = R.id.rightTopEntry2;
    public static final int postTabEntryContainer = R.id.postTabEntryContainer;

    /** addon/PostTabEntry: the stub inside postTabEntryContainer and the two views of its layout post_tab_entry. */
    public static final int postEntryStub = R.id.postEntryStub;
    /**
     * postEntryImage and postEntryLottie exist only after postEntryStub has been inflated. Before
     * that, findViewById with them returns null.
     */
    public static final int postEntryImage = R.id.postEntryImage;
    public static final int postEntryLottie = R.id.postEntryLottie;

    /** The container of the plugin's channel view in PluginChannelFragment2's page (newsLayoutN30). */
    public static final int newsIdN5 = R.id.plugin_channel_subview_container;

    /** ui/view/CityWeatherReminderAnimView (layout layout_city_weather_reminder_anim): its two reminder rows and each row's text. */
    public static final int weather_reminder_wrapper_1 = R.id.weather_reminder_wrapper_1;
    /**
     * Each of the two rows has its own id. The text id below occurs once per row, so a lookup from
     * the page returns only the first row's text. Find it from the row view.
     */
    public static final int weather_reminder_wrapper_2 = R.id.weather_reminder_wrapper_2;
    public static final int newsIdN30 = R.id.weather_reminder_text;
    /**
     * VIEW_TIPS_CONTENT and N_PERSONALIZED_CONTENT_RULE_SNACKBAR keep the upper-case names of
     * their resources, so search for those exact names to find the layouts that declare them.
     */
    public static final int VIEW_TIPS_CONTENT = R.id.VIEW_TIPS_CONTENT;
    public static final int N_PERSONALIZED_CONTENT_RULE_SNACKBAR = R.id.N_PERSONALIZED_CONTENT_RULE_SNACKBAR;
    // ui-view: ChannelSubscriptionTipFragment's title and subscribe button.
    public static final int subscriptionTitle = R.id.subscriptionTitle;
    public static final int subscribeButton = R.id.subscribeButton;
    // media-audio: the like-radio cards' views (likeradio LikeRadioGeneralViewHolder, RadioNewsItemViewHolder,
    // RecommendPlayerViewHolder, TodayRecommendViewHolder, channel/FMChannelContainer, FMChannelViewHolder).
    public static final int cover = R.id.cover;
    /**
     * These card ids are shared by several view holders. A holder finds only the ids present in
     * its own layout, and findViewById returns null for the rest.
     */
    public static final int titleImage = R.id.titleImage;
    public static final int broadcastContent = R.id.broadcastContent;
    public static final int morningDesc = R.id.morningDesc;
    public static final int morningPostPlay = R.id.morningPostPlay;
    public static final int morningPostPlayIcon = R.id.morningPostPlayIcon;
    public static final int livePostPlayIcon = R.id.livePostPlayIcon;
    public static final int monthStr = R.id.monthStr;
    public static final int dayStr = R.id.dayStr;
    public static final int livePostPlay = R.id.livePostPlay;
    public static final int radio_listened_count = R.id.radio_listened_count;
    /**
     * The field name has a double-underscore prefix, but the id is R.id.fmgridcontainer. Search
     * for the resource name to find its layout.
     */
    public static final int id__fmgridcontainer = R.id.fmgridcontainer;
    public static final int recommendList = R.id.recommendList;
    public static final int playTotal = R.id.playTotal;
    public static final int playStatus = R.id.playStatus;
    public static final int changeRandom = R.id.changeRandom;
    public static final int fmChannelList = R.id.fmChannelList;
    public static final int fmPullLayout = R.id.fmPullLayout;
    public static final int iv_icon_view = R.id.iv_icon_view;
    // base-model channel/view: the channel page header's views.
    public static final int newsIdN3 = R.id.channelNavContainer;
    /**
     * verticalTopSubChannelEditView and verticalSubChannelBarContainer share names with constants
     * in NewsTabLayoutRes. These are R.id values, a different resource type, and cannot stand in
     * for those layout constants.
     */
    public static final int verticalTopSubChannelEditView = R.id.verticalTopSubChannelEditView;
    public static final int verticalSubChannelBarContainer = R.id.verticalSubChannelBarContainer;
    public static final int expandIv = R.id.expandIv;
    public static final int skinBg = R.id.skinBg;
    public static final int verticalChannelFlowLayout = R.id.verticalChannelFlowLayout;
    public static final int okTv = R.id.okTv;
    public static final int collapseIv = R.id.collapseIv;
}
