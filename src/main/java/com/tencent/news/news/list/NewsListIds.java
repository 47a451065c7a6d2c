package com.tencent.news.news.list;

/**
 * View ids for the news list; the numbering of the names follows neither value order nor meaning,
 * so look up each id by its value.
 */
public final class NewsListIds {
    public static final int ID_1 = 2131231450;
    public static final int ID_2 = 2131231482;
    public static final int ID_3 = 2131231483;
    public static final int ID_4 = 2131232065;
    public static final int ID_5 = 2131232068;
    public static final int ID_6 = 2131232241;
    public static final int ID_7 = 2131233268;
    public static final int ID_8 = 2131232650;
    public static final int ID_9 = 2131232685;
    public static final int ID_10 = 2131232686;
    public static final int ID_11 = 2131232741;
    public static final int ID_12 = 2131232742;
    public static final int ID_13 = 2131233332;

    // view-tag-qa helper: feed label widths (ui/view/label/ListLabelDimens); values/qa-hot-focus.xml.
    public static final int listLabelBaseWidth = R.dimen.listLabelBaseWidth;
    public static final int listLabelExtraWidth = R.dimen.listLabelExtraWidth;
    public static final int container_arrow = R.id.container_arrow;
    public static final int iconfont_arrow = R.id.iconfont_arrow;
    public static final int view_arrow = R.id.view_arrow;

    /** ui2: medal/view/OneMedalView's left margins. */
    public static final int D4 = R.dimen.D4;
    public static final int D5 = R.dimen.D5;
    // ui-listitem: VideoExtraIpView's heights (old and new style)
    public static final int ip_view_height = R.dimen.ip_view_height;
    public static final int ip_view_height_new = R.dimen.ip_view_height_new;
    // ui-listitem: VideoExtraIpSubscribeView's height
    public static final int video_extra_ip_subscribe_height = R.dimen.video_extra_ip_subscribe_height;
    // ui-listitem: TopicHeaderItem's topic name and participant count
    public static final int topicName = R.id.topic_name;
    public static final int topicJoinCount = R.id.topic_join_count;
    // ui-pages: MainHomeManager's back key closes the list's float layer first while it shows
    public static final int floatLayer = R.id.float_layer;
    // ui-view: ChannelBarViewHelper's default bar height (a dimension id, read as a height).
    public static final int listBgId = R.dimen.channel_bar_list_bg_height;
    // ui-view: ui/view/RoseReversePullRefreshListView's default push-view height.
    public static final int badge_reverse_pull_refresh_push_view_height = R.dimen.badge_reverse_pull_refresh_push_view_height;
    // list-framework: NewsListItemOnlyAbstract's background image
    public static final int bgImage = R.id.only_abstract_bg_image;
    // ui/read24hours/Read24HoursImageItem's header image and the strip under it
    public static final int read24HeaderImage = R.id.read24_header_image;
    public static final int read24HeaderBottom = R.id.read24_header_bottom;
    /** ui/read24hours/Read24HoursTitleItem (layout read24_hours_title_item): image, title, time and bottom strip. */
    public static final int read24TitleImage = R.id.read24_title_image;
    public static final int read24TitleText = R.id.read24_title_text;
    public static final int read24TitleTime = R.id.read24_title_time;
    public static final int read24TitleBottom = R.id.read24_title_bottom;
    /** ui/read24hours/Read24HoursHotspotItem (layout read24_hours_hotspot_item): update time and the subscribe button. */
    public static final int read24HeaderTime = R.id.read24_header_time;
    public static final int read24SubscribeContainer = R.id.read24_subscribe_container;
    public static final int read24SubscribeView = R.id.read24_subscribe_view;
    /** hot/cell/NewsListEventTimeLineViewHolder: the side margins of the time line in the mixed (card) style. */
    public static final int listItemMargin = R.dimen.mixed_list_item_margin;
    /** hot/cell/LargePicViewHolder: the card's own side padding inside a card container. */
    public static final int cardContainerHorizontalPadding = R.dimen.cardPadding;
}
