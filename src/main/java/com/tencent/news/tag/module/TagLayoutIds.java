package com.tencent.news.tag.module;

/**
 * Layout ids of the tag module by the names its views and cells use; a cell's layout id also serves
 * as its view type.
 */
public final class TagLayoutIds {
    /** RightTopOnlyEmojiBubbleView: the emoji icon with its count tip at the top right. */
    public static final int rightTopOnlyEmojiBubble = R.layout.tag_right_top_only_emoji_bubble;
    /** Recently read tags cell (cell/recenttag RecentTagItem, RecentTagViewHolder). */
    public static final int recent_tag_cell = R.layout.tag_recent_tag_cell;
    public static final int recent_tag_item = R.layout.tag_recent_tag_item;
    public static final int headerVideoBottomLayout = R.layout.tag_header_video_bottom;
    /** Followed-tags title cell (cell/followtag FollowTagItem, FollowTagViewHolder2). */
    public static final int follow_tag_cell = R.layout.tag_follow_tag_cell;
    /** Share and focus buttons under a related tag's video page (related/RelatedTagVideoBottomBar). */
    public static final int relatedTagVideoBottomBar = R.layout.tag_related_video_bottom_bar;
    public static final int relatedTagVideoHeader = R.layout.tag_related_video_header;
    public static final int columnHeader = R.layout.tag_column_header;
    /** ColumnItemFactory / ColumnListItem (view type) and ColumnListItemCellViewHolder (its layout). */
    public static final int columnListItemCell = R.layout.tag_column_list_item_cell;
    public static final int column_list_item_cell = R.layout.tag_column_list_item_cell;
    /** Home team module (hometeam/cell HomeTeamCellModel, HomeTeamCellHolder) and one team of its grid (HomeTeamNewsCell, HomeTeamCellViewHolder). */
    public static final int homeTeamCell = R.layout.tag_home_team_cell;
    public static final int homeTeamNewsCell = R.layout.tag_home_team_news_cell;
    /** Recommended tags (recommend/cell TagRecommendItem); the same layout as TagLayouts.tagRecommendLayout. */
    public static final int tag_recommend_cell = R.layout.tag_recommend_cell;
    /** Column abstract card: ColumnAbstractCardCreator's view type is ColumnCellModel's, the layout ColumnDetailViewHolder binds. */
    public static final int columnAbstractCard = R.layout.tag_column_detail;
    public static final int column_detail = R.layout.tag_column_detail;
    /** One lead picture of that card (ColumnAbstractImageAdapter). */
    public static final int columnAbstractImageItem = R.layout.tag_column_abstract_image_item;
    /** The column author's row (header/ColumnDetailOmView). */
    public static final int columnDetailOmView = R.layout.tag_column_detail_om_view;
    /** The "add a tag" entrance (taghelper/view/HelperTagPubEntranceView). */
    public static final int helper_tag_pub_entrance_view = R.layout.tag_helper_pub_entrance_view;

    /** The tag pack panel (cell/tagpack/TagPackPanel) and one tag of its grid (TagPackItem's view type, TagPackViewHolder's layout). */
    public static final int tagPackPanel = R.layout.tag_pack_panel;
    public static final int tagPackItem = R.layout.tag_pack_item;

    private TagLayoutIds() {
    }
    /** A module title of TagModuleTitleListAdapter (the 7x24 catalogue bar and its expanded grid). */
    public static final int moduleTitleItemLayout = R.layout.tag_module_title_item;
    /** tag/controller/Tag724MultiTabCatalogueBarExpandedView: title row with up arrow over the module title grid. */
    public static final int catalogueBarExpandedView = R.layout.tag_multi_tab_catalogue_expanded;
    /** tag/controller/Tag724MultiTabCatalogueBarView: the horizontal module titles with the expand button. */
    public static final int catalogueBarLayout = R.layout.tag_multi_tab_catalogue_bar;
    /** EventVideoPageHeaderView: the hot event title, abstract, cancel button, hanging view and expand container. */
    public static final int eventVideoPageHeader = R.layout.tag_event_video_page_header;
    /** Event header with abstract (thing/cell ThingHeaderItem's view type): plain (EventHeaderWithAbstractViewHolder) and with the page skin. */
    public static final int thingHeaderLayout = R.layout.tag_event_header_with_abstract;
    public static final int thingHeaderSkinLayout = R.layout.tag_thing_header_skin;
    /** ThingHeaderVideoView: the single image, the video bottom layer, the live status and the live card. */
    public static final int thingHeaderVideoView = R.layout.tag_thing_header_video_view;
    /** Tag724PageHeaderView: TagHeaderView's views plus the big title area, the two-tab nav bar and the bottom expand view. */
    public static final int tag724PageHeaderView = R.layout.tag724_page_header_view;
    /** VideoTagHeaderView: the video album tag's header. */
    public static final int videoTagHeaderLayout = R.layout.tag_video_tag_header;
    /** CardThingHeaderView4HotTab: the card header with the video in the flow and the video divider. */
    public static final int thingHeaderHotTabLayout = R.layout.tag_card_thing_header_view_hot_tab;
    /** SingleTimeLineView: the newest timeline entry with the total count, or the count prompt. */
    public static final int singleTimeline = R.layout.tag_single_timeline;
    /** NewsListCatalogueBarView: the section titles, the expand button and its shadow. */
    public static final int newsListCatalogueBar = R.layout.tag_news_list_catalogue_bar;
    /** TopicEventContentSwitcher: the module title and the latest/hottest switch. */
    public static final int topicEventContentSwitcher = R.layout.tag_topic_event_content_switcher;
    /** thing: the marquee event header (thing/cell EventHeaderWithMarqueeViewHolder's layout, its getItemSpacing). */
    public static final int eventHeaderWithMarquee = R.layout.tag_event_header_with_marquee;
    /** tag/biz/hometeam/cell/TeamChannelTabFactory: one team tab with its count badge. */
    public static final int homeTeamChannelTab = R.layout.tag_home_team_channel_tab;
    /** tag/biz/hometeam/page/MainCategoryFragment: the title bar over the category page. */
    public static final int fragmentMainCategory = R.layout.tag_fragment_main_category;
}
