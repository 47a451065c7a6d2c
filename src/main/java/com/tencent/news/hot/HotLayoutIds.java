package com.tencent.news.hot;

/**
 * Literal layout ids for inflation, listed out of numeric order. After any change to the
 * resources, each value must match the layout it is meant to name again, or the wrong layout gets
 * inflated or inflation fails at runtime.
 */
public final class HotLayoutIds {
    public static final int layoutId01 = 2131495438;
    public static final int layoutId02 = 2131495895;
    public static final int layoutId03 = 2131494115;
    public static final int layoutId04 = 2131494116;
    public static final int layoutId05 = 2131496071;
    public static final int layoutId06 = 2131496072;
    public static final int layoutId07 = 2131496073;
    public static final int layoutId08 = 2131496074;
    public static final int layoutId09 = 2131496075;
    public static final int layoutId10 = 2131494119;
    public static final int layoutId11 = 2131494123;
    public static final int layoutId12 = 2131494124;
    public static final int layoutId13 = 2131494125;
    public static final int layoutId14 = 2131496079;
    public static final int layoutId15 = 2131494135;
    public static final int layoutId16 = 2131496080;
    public static final int layoutId17 = 2131494210;
    public static final int layoutId18 = 2131494211;
    public static final int layoutId19 = 2131494283;
    public static final int layoutId20 = 2131494293;
    public static final int layoutId21 = 2131494315;
    public static final int layoutId22 = 2131494487;
    public static final int layoutId23 = 2131494489;
    public static final int layoutId24 = 2131495439;
    public static final int layoutId25 = 2131495015;
    public static final int layoutId26 = 2131493768;
    public static final int layoutId27 = 2131495038;
    public static final int layoutId28 = 2131493392;
    public static final int layoutId29 = 2131493767;
    public static final int layoutId30 = 2131493393;
    public static final int layoutId31 = 2131493770;
    public static final int layoutId32 = 2131493395;
    public static final int layoutId33 = 2131493769;
    public static final int layoutId34 = 2131493396;
    public static final int layoutId35 = 2131493897;
    public static final int layoutId36 = 2131495663;
    public static final int layoutId37 = 2131493899;
    public static final int layoutId38 = 2131493530;
    public static final int layoutId39 = 2131493898;
    public static final int layoutId40 = 2131493539;
    public static final int layoutId41 = 2131493901;
    public static final int layoutId42 = 2131493540;
    public static final int layoutId43 = 2131493900;
    public static final int layoutId44 = 2131493541;
    public static final int layoutId45 = 2131493903;
    public static final int layoutId46 = 2131493542;
    public static final int layoutId47 = 2131493902;
    public static final int layoutId48 = 2131493543;
    public static final int layoutId49 = 2131494011;
    public static final int layoutId50 = 2131493544;
    public static final int layoutId51 = 2131494071;
    public static final int layoutId52 = 2131495771;
    public static final int layoutId53 = 2131495953;
    public static final int layoutId54 = 2131493644;
    public static final int layoutId55 = 2131495805;
    public static final int layoutId56 = 2131495822;
    public static final int layoutId57 = 2131495894;
    public static final int layoutId58 = 2131494072;
    public static final int layoutId59 = 2131494012;
    public static final int layoutId60 = 2131496069;
    // list-framework: the list cell of the hot-selection widget add tip (HotSelectionWidgetAddTipCellCreator).
    public static final int hotSelectionWidgetAddTip = com.tencent.news.R.layout.hot_selection_widget_add_tip_cell;
    // Layouts inflated by name (no view type): the 24 hours page's header (Read24HoursNewHeader), channel
    // tab (Read24HoursChannelItemViewFactory) and title bar (Read24HoursTitleBar), and the subscribe banner
    // (controller/HotSpotSubscribeBannerView).
    public static final int read24HoursNewHeader = com.tencent.news.R.layout.hot_read24_hours_new_header;
    public static final int channelItemLayout = com.tencent.news.R.layout.hot_read24_hours_channel_item;
    public static final int read24HoursTitleBar = com.tencent.news.R.layout.hot_read24_hours_title_bar;
    public static final int hotSpotSubscribeBannerView = com.tencent.news.R.layout.hot_spot_subscribe_banner_view;
    // View types of HotCellListRegister, by the names their models and views use: each ListItemView that
    // the register builds for layoutIdNN returns that id as its own layout (processBarCell 11 HotProcessBarCell,
    // horizontalPullCell 12 HotHorizontalPullCell / HotNewsCell, hotSpotCell 13 HotCellAdapter / HotSpotCellModel,
    // hotSpotWide 14 HotSpotWideCell / HotSpotNewsItem, hotSpotTopImageCell 15, newsListEventTimeLineViewHolder 51);
    // the holders it inflates: hotCommentRanking 38, hotGifItem 40 (HotCellItem), hotTraceNewsItem 50.
    public static final int processBarCell = layoutId11;
    public static final int horizontalPullCell = layoutId12;
    public static final int hotSpotCell = layoutId13;
    public static final int hotSpotWide = layoutId14;
    public static final int hotSpotTopImageCell = layoutId15;
    public static final int hotCommentRanking = layoutId38;
    public static final int hotGifItem = layoutId40;
    public static final int hotTraceNewsItem = layoutId50;
    public static final int newsListEventTimeLineViewHolder = layoutId51;
    // EventTimeLineSubItemViewHolder inflates it for one timeline node row.
    public static final int eventTimeLineSubItem = com.tencent.news.R.layout.hot_event_time_line_sub_item;
    // Models of HotCellListRegister by the holder it creates for their view type, which binds (casts to) that
    // model: LargePicViewHolder 42 → HotSpotBehaviorCell, HotTrackEventHeaderViewHolder 24 → HotSpotTopicCell,
    // LongPicViewHolder 44 → HotSpotPlainCell, HotSpotSubscribeCellViewHolder 60 → HotSpotVideoCell.
    public static final int hotSpotBehaviorCell = layoutId42;
    public static final int hotSpotTopicCell = layoutId24;
    public static final int hotSpotPlainCell = layoutId44;
    public static final int hotSpotVideoCell = layoutId60;
    // thing: hot/cell/SlideBigImageViewV6's page; HotCellAdapter's slides are all of this one view type.
    public static final int slideBigImageV6Layout = com.tencent.news.R.layout.slide_big_image_view_v6;
    public static final int slideImageItem = com.tencent.news.R.layout.slide_big_image_view_v6;
    // w1a: ui/read24hours/hotdialog/view/HotVideoDialogView's content
    public static final int hotVideoDialogView = com.tencent.news.R.layout.hot_video_dialog_view;
    // w1a: ui/read24hours/hotdialog/view/HotImageDialogView's content
    public static final int hotImageDialogLayout = com.tencent.news.R.layout.hot_image_dialog_layout;
    public static final int hot3DDialogLayout = com.tencent.news.R.layout.hot_3d_dialog_layout;
    public static final int notification24Hour = com.tencent.news.R.layout.notification_24_hour;
    // w1a: ui/read24hours/hotdialog/view/HotH5DialogView's content
    public static final int hotH5DialogView = com.tencent.news.R.layout.hot_h5_dialog_view;
    // hot/cell/HotSpotModuleCell: its horizontal list of module items (layout hot_spot_module_cell, the register's view type).
    public static final int hotSpotModule = layoutId18;
    // hot/view/LitigantPortraitView's content (a portrait with a selection frame and an arrow below).
    public static final int litigantPortraitView = com.tencent.news.R.layout.hot_litigant_portrait_view;
    // one column card of hot/cell/SpecialColumnAdapter (SpecialColumnContentViewHolder binds it).
    public static final int specialColumnItem = com.tencent.news.R.layout.hot_special_column_item;
    // ui/hottrace/helper/HotTraceFocusButton: the trace button's glyph and text.
    public static final int focusButtonLayout = com.tencent.news.R.layout.hot_trace_focus_button;
    // ui/read24hours/Read24HoursTitlebar: the 24-hour page's title bar.
    public static final int read24HoursTitlebarLayout = com.tencent.news.R.layout.read24_hours_titlebar_layout;
    // ui/read24hours/Read24HoursActivity: the 24-hour page.
    public static final int activityRead24Hours = com.tencent.news.R.layout.activity_read_24_hours;
    // qa-hot-focus: hot/cell/SlideBigImageViewV5's page; HotHorizontalPullCell's slides are all of this one view type.
    public static final int slide_big_image_view_v5 = com.tencent.news.R.layout.slide_big_image_view_v5;
    public static final int horizontalPullSlideItem = com.tencent.news.R.layout.slide_big_image_view_v5;
    // qa-hot-focus: hot/cell/NewsListEventTimeLineView's content (cover with day and month, title, time line).
    public static final int newsListEventTimeLineView = com.tencent.news.R.layout.hot_news_list_event_time_line_view;
    // qa-hot-focus: hot/cell/HotUserCellAdapter's one view type, inflated as the layout of EventUserInnerCellViewHolder.
    public static final int eventUserInnerCell = com.tencent.news.R.layout.hot_event_user_inner_cell;
    // qa-hot-focus: hot/view/EventEmojiView's content (the emoji icon and its caption).
    public static final int event_emoji_view = com.tencent.news.R.layout.event_emoji_view;
    // qa-hot-focus: hot/view/EventLitigantImageView's content (image, title, category, author portrait and description).
    public static final int layout_event_litigant_image = com.tencent.news.R.layout.hot_event_litigant_image;
    // qa-hot-focus: hot/cell/SlideBigImageViewV4's page (V5's with the event emoji strip); HotProcessBarCell's slides
    // are all of this one view type.
    public static final int slide_big_image_view_v4 = com.tencent.news.R.layout.slide_big_image_view_v4;
    public static final int processBarSlideItem = com.tencent.news.R.layout.slide_big_image_view_v4;
    // ui/hottrace: the 24-hour hot-trace cell (HotTraceIn24Hours) and its marquee row (HotTraceContentsView).
    public static final int hotTraceIn24Hours = com.tencent.news.R.layout.hot_trace_in_24_hours;
    public static final int hotTraceContentsView = com.tencent.news.R.layout.hot_trace_contents_view;
    // qa-hot-focus: view types of the register's models that no layoutIdNN above names: HotSpotCardCell shows in
    // HotSpotModuleCell (both follow ItemClassifier.isChannelSupported); HotSpotTagCell in HotSpotTopImageCell (its
    // bottom bar binds the item's first tag) and HotSpotBehaviorCell2 in that view's video subclass
    // NewsList24HourTopBigImageV2ViewHolder (the tag cell swaps only the layout); HotSpotEventCell in the event
    // time line; HotSpotNewsCell and HotSmallNewsCell in the list's own hot-spot news and small card news views.
    public static final int hotSpotCardCell = layoutId18;
    public static final int hotSpotTag = layoutId15;
    public static final int hotSpotBehavior = layoutId16;
    public static final int hotSpotEventCell = layoutId51;
    public static final int hotSpotNewsCell = com.tencent.news.biz.default_listitems.DefaultListItemIds.hotSpotNews;
    public static final int smallNewsCell = com.tencent.news.biz.default_listitems.DefaultListItemLayouts.small_card_news_item;
    // qa-hot-focus: hot/page/Read24HoursNewRootFragment's page: the root component page (pager, header, title, bottom).
    public static final int read24HoursRootLayout = com.tencent.news.news.list.LayoutIds.rootComponentFragment;
    // qa-hot-focus: hot/cell/NewsListMultipleLitigantView's content (title, litigant list, first user, Weibo title, zan).
    public static final int newsListMultipleLitigantView = com.tencent.news.R.layout.hot_news_list_multiple_litigant_view;
    // hot/cell/HotSpotWideCell's view types for templates 1..5 (the layouts the template views inflate, pinned in public.xml).
    public static final int slideWideImageViewTemplate1 = layoutId05;
    public static final int slideWideTemplate1 = layoutId05;
    public static final int slideWideTemplate2 = layoutId06;
    public static final int slideWideTemplate3 = layoutId07;
    public static final int slideWideTemplate4 = layoutId08;
    public static final int slideWideTemplate5 = layoutId09;
}
