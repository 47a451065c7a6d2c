package com.tencent.news;

/**
 * Layout resources of the list cells.
 */
public final class LayoutIds {

    /** widget/nb/view/LiveBigVideoBottomView's content. */
    public static final int live_big_video_bottom_view = R.layout.live_big_video_bottom_view;

    /** module/webdetails/toolbar/reboottips/RebootTipsLayer's tip. */
    public static final int reboot_webview_restart_tips_v2 = R.layout.reboot_webview_restart_tips_v2;

    /** ui/view/NewsDetailExtraView's placeholder list header (height set in code). */
    public static final int list_placeholder_header = R.layout.list_placeholder_header;

    /** ui-listitem: ui/listitem/type/h5cell/H5Cell's cell. */
    public static final int view_h5_cell = R.layout.view_h5_cell;

    /** ui-listitem: ui/listitem/type/h5cell/H5CellChannelView's cell, filling the channel page. */
    public static final int h5ChannelCellLayout = R.layout.view_h5_cell_channel;

    /** kkvideo/detail/mixed/cell/MixedCellNewsItem's view type: the news list's plain image cell (ImageItemHolder). */
    public static final int MixedNewsItem = R.layout.news_list_item_image;

    /** ui-listitem: ui/listitem/common/SlideBigImageViewBase's page of the hot spot module's slider. */
    public static final int C007 = R.layout.slide_big_image_view;
    /** thing: ui/listitem/common/SlideBigImageViewV3's page (the base slide page's views). */
    public static final int C010 = R.layout.slide_big_image_view;
    /** ui/listitem/common/SlideBigImageViewShort's page (the base page's views, a lower image). */
    public static final int C008 = R.layout.slide_big_image_view_short;

    /** ui-view: ui/view/InflatedTextView's text view. */
    public static final int inflatedTextLayout = R.layout.inflated_text_layout;
    /** app-rest: router/loading/PluginLoadingFragment's content (the plugin state view's stub). */
    public static final int fragmentPluginLoading = R.layout.fragment_plugin_loading;
    // ui-listitem: TopicIntroListItem's row
    public static final int topic_intro_item = R.layout.topic_intro_item;
    // biz-user-share: topic/recommend/ui/fragment/hotlist/SubChannelsContainerFragment's page (sub-channel bar and pager)
    public static final int fragment_container_for_subchannels = R.layout.fragment_container_for_subchannels;
    // list-framework: kkvideo/videotab/KkChannelListItemView's item (video channel list cell)
    public static final int kkChannelListItemView = R.layout.kk_channel_list_item_view;
    // list-framework: ui/listitem/type/NewsExtraZanListItem's row
    public static final int news_extra_zan_item = R.layout.news_extra_zan_item;
    // topic3: the horizontal news list container and the topic horizontal list item
    public static final int horizontal_news_list_container = R.layout.horizontal_news_list_container;
    public static final int topic_horizontal_list_item = R.layout.topic_horizontal_list_item;
    // list-framework: ChannelTagItemView's two views
    public static final int newsListChannelAndTagView = R.layout.news_list_channel_and_tag_view;
    public static final int newsListBottomChannelView = R.layout.news_list_bottom_channel_view;
    /** ui/listitem/type/Channel1068ModuleSubView's content. */
    public static final int channel1068ModuleSubView = R.layout.channel_1068_module_sub_view;
    /** widget/nb/adapter/OriginalChoiceAdapter's view type: NewsListItemOriginalChoiceVBItem's card. */
    public static final int ORIGINAL_CHOICE_ITEM = R.layout.news_list_item_vb_original_choice;
    /** ui-pages: ui/live/TencentVideoWebViewForCell's web view (the video-auth web view). */
    public static final int tencentVideoWebView = R.layout.tencent_video_web_view_for_cell;
}
