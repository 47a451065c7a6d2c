package com.tencent.news;

/**
 * View ids that views of several modules look up by this holder's names.
 */
public final class ItemViewTypes {

    // ui-view: ui/view/WebDetailView
    public static final int loadingIcon = R.id.loadingIcon;
    public static final int webViewLayout = R.id.webViewLayout;
    public static final int webViewMask = R.id.webViewMask;
    public static final int rssLoadingLayout = R.id.rssLoadingLayout;
    public static final int failLayout = R.id.failLayout;

    // ui-listitem: ui/listitem/type/h5cell/H5Cell (layout view_h5_cell)
    public static final int web_cell_container = R.id.web_cell_container;
    public static final int bottom_label = R.id.bottom_label;
    // diversion/forchannel/view/BottomBackButton: the footer's channel text and its tap area.
    public static final int resIdBackText = R.id.bottom_back_text;
    public static final int resIdBackArea = R.id.bottom_back_area;
    // tag-topic: the recommend-user panel below a topic's weibo.
    public static final int recommendUserPanel = R.id.recommendUserPanel;
    // base-utils: utils/tip/TextTipView's title, message and action texts.
    public static final int tipTitle = R.id.tipTitle;
    public static final int tipMessage = R.id.tipMessage;
    public static final int tipAction = R.id.tipAction;
    // video3: kkvideo/shortvideov2/view/tips/PendantFloatController's float entrance container.
    public static final int float_tab_entrance_container = R.id.float_tab_entrance_container;
    // tagD: ModuleVideoBottomView4EventMarquee's padded title row (in boutique_more_info_video).
    public static final int root = R.id.bottom_title_row;
    /** ui/view/SubChannelChooseLoadingView (layout sub_channel_choose_loading_layout). */
    public static final int backgroundLayout = R.id.backgroundLayout;
    public static final int loadingLayout = R.id.loadingLayout;
    public static final int loadingImg = R.id.loadingImg;
    public static final int emptyImg = R.id.emptyImg;
    public static final int errorLayout = R.id.errorLayout;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int emptyText = R.id.emptyText;
    public static final int emptyDefaultLayout = R.id.emptyDefaultLayout;
    /** ui/view/channelbar/ChannelTabView: a tab's red dot (layouts channel_tab_item_*). */
    public static final int red_dot = R.id.red_dot;
    // ui-pages: ui/cp/view/CpHeaderView's description expand icon
    public static final int descMoreIconId = R.id.cp_header_desc_more_icon;
}
