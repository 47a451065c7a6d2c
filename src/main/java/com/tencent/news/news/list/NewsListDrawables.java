package com.tencent.news.news.list;

/**
 * Drawable resource ids fixed at build time for the news list.
 */
public final class NewsListDrawables {
    public static final int ICON_1 = 2130837575;
    public static final int ICON_2 = 2130837576;
    public static final int ICON_3 = 2130837577;
    public static final int ICON_4 = 2130837578;
    public static final int dislike_arrow = R.drawable.dislike_arrow;
    // app-rest: vote option progress (ui/speciallist/view/topvote/VoteItemButtonView), placeholders.
    public static final int voteProgressNormal = R.drawable.voteProgressNormal;
    public static final int voteProgressSelected = R.drawable.voteProgressSelected;

    // ui: PinsBox's title icon
    public static final int pins_head_icon = R.drawable.pins_head_icon;

    // ui-listitem: SingleImageTitleItem's "up" label before the title (placeholder art)
    public static final int upLabelIcon = R.drawable.up_label_icon;

    // list2: the hot finance stock card's status box and icon per status (finance/cell/NewsListFinanceStockHotViewHolder)
    public static final int stock_rise_bg = R.drawable.stock_rise_bg;
    public static final int stock_rise_icon = R.drawable.stock_rise_icon;
    public static final int stock_fall_bg = R.drawable.stock_fall_bg;
    public static final int stock_fall_icon = R.drawable.stock_fall_icon;
    public static final int stock_flat_bg = R.drawable.stock_flat_bg;
    /** ui/read24hours/Read24HoursHotspotItem: the subscribe button after and before subscribing. */
    public static final int subscribedBackground = R.drawable.read24_subscribed_bg;
    public static final int unsubscribedBackground = R.drawable.read24_unsubscribed_bg;
    // ui-listitem: DislikeTagsViewSingleChoice's reason background.
    public static final int dislikeReasonBackground = R.drawable.dislike_reason_background;
    // ui-listitem: NewsListItemOriginalChoiceVBItem's live mark, play mark and the pill behind them.
    public static final int icon_common_hot_watch_16x16 = R.drawable.icon_common_hot_watch_16x16;
    public static final int icon_big_image_playicon = R.drawable.icon_big_image_playicon;
    public static final int video_info_bg = R.drawable.video_info_bg;
}
