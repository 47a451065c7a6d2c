package com.tencent.news;

/**
 * Layout ids that views of several modules inflate by this holder's names.
 */
public final class PlayLogic {

    // app-shell: RetryNightPluginDialog's content
    public static final int layoutRetryNightPluginDialog = R.layout.retry_night_plugin_dialog;

    // qa-hot-focus: questions/view/NineGridItemView, one cell of the nine-image grid
    public static final int nineGridItemLayout = R.layout.nine_grid_item;

    // ui-pages: ui/favorite/focusfloat/CollectToFocusView's snack bar
    public static final int collect_to_focus_layout = R.layout.collect_to_focus_layout;

    // ui-view: ui/view/WebDetailView's content (web view, loading, failure and mask views)
    public static final int webDetailView = R.layout.web_detail_view;
    // diversion/forchannel/view/BottomBackButton: the back-to-channel footer's own layout.
    public static final int resIdBottomBackLayout = R.layout.bottom_back_button;
    // base-utils: utils/tip/TextTipView's tip (title, message, subtitle, action).
    public static final int tipLayout = R.layout.text_tip_view;
    // ui-listitem: TextViewWithIconEndingView's content
    public static final int textWithIconEndingLayout = R.layout.text_with_icon_ending;
    // list-framework: DefaultListItemModel's view type (the detail's main title row, TitleSubItemView)
    public static final int defaultItemType = NewsLayoutIds.titleSubItem;
    // list-framework: the detail's web cell (module type 12) and hot event list (module type 06)
    public static final int resIdA007 = ResourceIdBlockA.resIdA007;
    public static final int resIdF006 = ResourceIdBlockA.resIdF006;
    /** ui/view/SubChannelChooseLoadingView: loading, error and empty states of the sub channel list. */
    public static final int subChannelChooseLoadingLayout = R.layout.sub_channel_choose_loading_layout;
    /** ui/view/channelbar/ChannelTabView: the built-in tab of a horizontal and of a vertical tab bar. */
    public static final int channel_tab_item_horizontal = R.layout.channel_tab_item_horizontal;
    public static final int channel_tab_item_vertical = R.layout.channel_tab_item_vertical;
}
