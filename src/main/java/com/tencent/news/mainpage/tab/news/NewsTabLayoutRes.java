/*
 * Gives the news tab module named int constants for layout resources from R.layout. Most names
 * match their layout files; others do not, such as the newsLayoutN fields, tab_bar and
 * channelBarBgLayout. Some layouts are exported twice: news_tab_important_news_page as
 * newsLayoutN19 and newsLayoutN20, and recommend_player_item as newsLayoutN7 and
 * recommend_player_item. Code cannot tell the two fields of such a pair apart by value.
 */
package com.tencent.news.mainpage.tab.news;

/**
 * 资源 layout 类
 */
public final class NewsTabLayoutRes {

    /**
     * Each value is the R.layout id itself, so inflating with it behaves the same as inflating
     * with the R reference.
     */
    public static final int bottom_tab_menu_item_layout = R.layout.bottom_tab_menu_item_layout;

    public static final int view_group_list_title_bar = R.layout.view_group_list_title_bar;

    public static final int comment_channel_float_view = R.layout.comment_channel_float_view;

    public static final int view_left_jian_peng_hao_list_item_name = R.layout.view_left_jian_peng_hao_list_item_name;

    public static final int comment_channel_live_float_view = R.layout.comment_channel_live_float_view;

    public static final int view_group_list_header = R.layout.view_group_list_header;

    public static final int comment_channel_switch_photo_paster_view = R.layout.comment_channel_switch_photo_paster_view;

    public static final int view_list_divider = R.layout.view_list_divider;

    public static final int comment_channel_title_bar_view = R.layout.comment_channel_title_bar_view;

    public static final int add_comment_char_number = R.layout.add_comment_char_number;

    public static final int comment_channel_bottom_view = R.layout.comment_channel_bottom_view;

    public static final int view_list_refresh_indicator_view_empty_view = R.layout.view_list_refresh_indicator_view_empty_view;

    public static final int comment_topbar_mode_setting_layout = R.layout.comment_topbar_mode_setting_layout;

    public static final int view_list_refresh_indicator_view_error_tip = R.layout.view_list_refresh_indicator_view_error_tip;

    public static final int comment_gif_guide_layout = R.layout.comment_gif_guide_layout;

    public static final int view_list_refresh_indicator_view_error_view = R.layout.view_list_refresh_indicator_view_error_view;

    public static final int back_blocker = R.layout.back_blocker;

    public static final int view_speed_tips = R.layout.view_speed_tips;

    public static final int bottom_shadow_layout = R.layout.bottom_shadow_layout;

    public static final int full_screen_common_auto_play_switch = R.layout.full_screen_common_auto_play_switch;

    public static final int view_full_video_picture_bar_ext = R.layout.view_full_video_picture_bar_ext;

    public static final int full_screen_common_next_tips = R.layout.full_screen_common_next_tips;

    public static final int view_full_video_countdown_yellow_chest_ext = R.layout.view_full_video_countdown_yellow_chest_ext;

    public static final int full_screen_common_quit_tips = R.layout.full_screen_common_quit_tips;

    public static final int big_video_layout = R.layout.big_video_layout;

    public static final int full_screen_comment_bottom_bar_bg_view = R.layout.full_screen_comment_bottom_bar_bg_view;

    public static final int bullet_screen_layout = R.layout.bullet_screen_layout;

    public static final int full_screen_comment_bottom_bar_link_view = R.layout.full_screen_comment_bottom_bar_link_view;

    public static final int error_tip_layout = R.layout.error_tip_layout;

    public static final int drop_up_button_layout = R.layout.drop_up_button_layout;

    public static final int full_screen_menu_bar_choice_episode = R.layout.full_screen_menu_bar_choice_episode;

    public static final int full_screen_menu_bar_small_video_ticket = R.layout.full_screen_menu_bar_small_video_ticket;

    public static final int full_screen_menu_bar_small_video_ticket_new = R.layout.full_screen_menu_bar_small_video_ticket_new;

    public static final int full_screen_menu_bar_competition_guide = R.layout.full_screen_menu_bar_competition_guide;

    /**
     * error_tip_item_red_fold, error_tip_item_red_start and error_tip_item_red_end are three
     * distinct layouts, and each must be inflated through its own constant.
     */
    public static final int error_tip_item_red_fold = R.layout.error_tip_item_red_fold;

    public static final int error_tip_item_red_start = R.layout.error_tip_item_red_start;

    public static final int error_tip_item_red_end = R.layout.error_tip_item_red_end;

    /** The channel skin backgrounds: SkinChannelBarBgView, SkinChannelEmbeddedNavBg, NavSkinPageDecorator. */
    public static final int channelBarBgLayout = R.layout.news_tab_channel_bar_bg;

    /**
     * channelBarBgLayout, embeddedNavBgLayout and newsLayoutN31 are three distinct layout ids, so
     * a change to one background layout file leaves the other two unchanged.
     */
    public static final int embeddedNavBgLayout = R.layout.news_tab_embedded_nav_bg;

    public static final int newsLayoutN31 = R.layout.news_tab_nav_skin_page;

    /** The channel list pages: ImportantNewsContentViewNew and StaffPickChannelFragment. */
    public static final int newsLayoutN19 = R.layout.news_tab_important_news_page;

    /**
     * newsLayoutN21 has its own layout file. newsLayoutN19 and newsLayoutN20 share one value, so a
     * change to news_tab_important_news_page reaches every page that inflates either of them.
     */
    public static final int newsLayoutN21 = R.layout.news_tab_local_channel_page;

    /** The video channel's list page (kkvideo/videotab/VideoChannelContentView): the same channel list page. */
    public static final int newsLayoutN20 = R.layout.news_tab_important_news_page;

    /**
     * newsLayoutN15 is a separate staff-pick layout, while the note on newsLayoutN19 also lists
     * StaffPickChannelFragment. Check which constant the fragment inflates before editing either
     * file.
     */
    public static final int newsLayoutN15 = R.layout.news_tab_staff_pick_page;

    /** The plugin channel page: replugin/view/vertical/PluginChannelFragment2. */
    public static final int newsLayoutN30 = R.layout.news_tab_plugin_channel_page;

    /** The list footer with the "all loaded" text: ui/view/CompleteLoadAndRetryBar. */
    public static final int completeLoadAndRetryBarLayout = R.layout.complete_load_and_retry_bar;

    /** The search tab: ui/search/tab/NewsSearchTabFrameLayout. */
    public static final int newsSearchTabLayout = R.layout.news_search_tab_layout;

    /** The small weather block of the channel bar: ui/view/SmallWeatherView. */
    public static final int smallWeatherView = R.layout.small_weather_view;
    /** ui/view/CityWeatherReminderAnimView's two reminder rows. */
    public static final int layout_city_weather_reminder_anim = R.layout.layout_city_weather_reminder_anim;
    /** ui/view/CityWeatherView: the city channel's weather block (animation, today/tomorrow, reminders, city switch). */
    public static final int city_weather_view = R.layout.city_weather_view;

    /** ui/view/HomeChannelContentView's page. */
    public static final int homeChannelContent = R.layout.home_channel_content;

    public static final int verticalVideoChannelLayout = R.layout.vertical_video_channel_layout;
    // ui-pages: ui/header/ChannelHeaderPresenter's weather header of the local channel page
    public static final int weatherHeaderLayout = R.layout.weather_header_layout;

    /**
     * The field keeps the _v8 suffix of its layout file, so a search for the full resource name
     * finds every use.
     */
    public static final int personalized_content_rule_snackbar_v8 = R.layout.personalized_content_rule_snackbar_v8;

    public static final int newsLayoutN12 = R.layout.like_radio_list_title;
    // ui-view: ChannelSubscriptionTipFragment's tip.
    public static final int channelSubscribeTipLayout = R.layout.channel_subscribe_tip;
    // media-audio: the like-radio cards (the view type is the layout, PicShowTypeFactory inflates it).
    public static final int newsLayoutN3 = R.layout.like_radio_general_card;
    public static final int newsLayoutN5 = R.layout.like_radio_news_item;
    /**
     * newsLayoutN7 and recommend_player_item hold the same value. Where the layout id serves as
     * the view type, both give one type and one holder.
     */
    public static final int newsLayoutN7 = R.layout.recommend_player_item;
    public static final int recommend_player_item = R.layout.recommend_player_item;
    public static final int newsLayoutN9 = R.layout.like_radio_today_recommend;
    // media-audio: likeradio/channel FMChannelContainer and its cells (FMChannelAdapter).
    public static final int fmChannelContainer = R.layout.fm_channel_container;
    /**
     * tab_bar is the fm_channel_item layout, not a tab-bar layout. NewsTabIdRes.tabBar is an
     * unrelated view id with a similar name.
     */
    public static final int tab_bar = R.layout.fm_channel_item;
    // base-model channel/view: the channel page header and its sub-channel bar / edit panel.
    public static final int newsLayoutN37 = R.layout.channel_nav_item;
    public static final int newsLayoutN25 = R.layout.channel_plain_item;
    /**
     * channelPageHeader is the header that holds the sub-channel bar and edit panels listed next.
     * Two of those panels also have view ids of the same name in NewsTabIdRes.
     */
    public static final int channelPageHeader = R.layout.channel_page_header;
    public static final int verticalSubChannelBarContainer = R.layout.vertical_sub_channel_bar_container;
    public static final int verticalTopSubChannelEditView = R.layout.vertical_top_sub_channel_edit_view;
    /**
     * verticalAllSubChannelView and verticalSubChannelEditView have no view ids of the same name
     * in NewsTabIdRes, unlike the two fields above them.
     */
    public static final int verticalAllSubChannelView = R.layout.vertical_all_sub_channel_view;
    public static final int verticalSubChannelEditView = R.layout.vertical_sub_channel_edit_view;
    // channel/cell/ChannelRecommendItem: the "show this channel first?" card (ChannelRecommendCellViewHolder).
    public static final int newsLayoutN1 = R.layout.channel_recommend_cell;

    /** media-audio: the recommended podcasts page (likeradio/recommendplayer RecommendPlayerActivity) and its row (RecommendPlayerAdapter). */
    public static final int newsLayoutN16 = R.layout.activity_recommend_player;

    /**
     * newsLayoutN16 and newsLayoutN14 are separate files, activity_recommend_player and
     * recommend_player_list_item. Neither is the recommend_player_item layout behind newsLayoutN7.
     */
    public static final int newsLayoutN14 = R.layout.recommend_player_list_item;
}
