package com.tencent.news.tag.module;

/**
 * Layout ids of the tag module, by the names its views and cells use.
 */
public final class TagLayouts {
    public static final int qaBottomView = R.layout.tag_qa_bottom_view;
    /** ColumnFloatPageController: the column detail float panel (loading view + fragment container). */
    public static final int columnFloatPage = R.layout.tag_column_float_page;
    /** A related article under the event header (thing/view/EventHeaderExtraRelatedView). */
    public static final int tag_biz_icon_wording_header_related_item = R.layout.tag_biz_icon_wording_header_related_item;

    private TagLayouts() {
    }
    public static final int relateCellBar = R.layout.tag_relate_cell_bar;

    /* Cells of VerticalTagCellRegister: a layout id is also the cell's view type, so a model and the
       register name the same layout. */
    /** FollowTagViewHolder (FollowTagBehaviorModel). */
    public static final int followTagLayout = R.layout.tag_follow_tag_item;
    /** FollowTagViewHolder2 (FollowTagItem, TagLayoutIds.follow_tag_cell). */
    public static final int followTagLayout2 = R.layout.tag_follow_tag_cell;
    /** FollowTagExpandViewHolder (FollowTagExpandModel). */
    public static final int followTagExpandLayout = R.layout.tag_follow_tag_expand;
    /** FollowTagExpandViewHolder2 (FollowTagExpandItem). */
    public static final int followTagExpandLayout2 = R.layout.tag_follow_tag_expand_cell;
    public static final int followTagExpandCell = R.layout.tag_follow_tag_expand_cell;
    /** FollowTagDetailViewHolder (FollowTagDetailItem). */
    public static final int followTagDetailLayout = R.layout.tag_follow_tag_detail_cell;
    public static final int followTagDetailCell = R.layout.tag_follow_tag_detail_cell;
    /** FollowTagCellViewHolder (FollowTagSimpleModel). */
    public static final int followTagCellLayout = R.layout.tag_follow_tag_simple_cell;
    /** RecentTagViewHolder (RecentTagItem, TagLayoutIds.recent_tag_cell). */
    public static final int recentTagLayout = R.layout.tag_recent_tag_cell;
    /** ThingVerifierCardViewHolder: list card, and the checker detail card (ThingVerifierCardItem). */
    public static final int thingVerifierCardLayout = R.layout.tag_thing_verifier_card;
    public static final int thingVerifierCardLayout2 = R.layout.tag_thing_verifier_card_detail;
    public static final int thingVerifierCard = R.layout.tag_thing_verifier_card_detail;
    /** ThingVerifierModuleFooterViewHolder (ThingVerifierFooterItem). */
    public static final int thingVerifierFooterLayout = R.layout.tag_thing_verifier_footer;
    public static final int thingVerifierFooter = R.layout.tag_thing_verifier_footer;
    /** ThingVerifierBlankCellViewHolder (ThingVerifierBlankCellItem). */
    public static final int thingVerifierBlankLayout = R.layout.tag_thing_verifier_blank;
    public static final int thingVerifierBlankCell = R.layout.tag_thing_verifier_blank;
    /** TagRecommendViewHolder (recommend/cell TagRecommendItem, TagLayoutIds.tag_recommend_cell). */
    public static final int tagRecommendLayout = R.layout.tag_recommend_cell;
    /** VerticalTagFocusCellViewHolder (VerticalTagFocusAfterModel) and VerticalTagFakeFocusViewHolder (VerticalTagFocusBeforeModel). */
    public static final int verticalTagFocusLayout = R.layout.tag_vertical_focus_cell;
    public static final int verticalTagFakeFocusLayout = R.layout.tag_vertical_fake_focus_cell;
    /** VerticalTagViewHolderFactory: a tag of the row (VerticalTagModel, VerticalTagViewHolder) and the "more" entry (VerticalTagMoreModel, VerticalTagMoreViewHolder). */
    public static final int verticalTagLayout = R.layout.tag_vertical_tag_item;
    public static final int verticalTagMoreLayout = R.layout.tag_vertical_tag_more;
    /** EventIpHeader (the video header of the event IP page). */
    public static final int eventIpHeaderLayout = R.layout.tag_event_ip_header;
    /** MyTeamHeaderView. */
    public static final int myTeamHeaderLayout = R.layout.tag_my_team_header;
    /** MyTeamChannelBarConfig.getExtraView. */
    public static final int myTeamChannelBarExtra = R.layout.tag_my_team_channel_bar_extra;
    /** H5TagDetailHeader. */
    public static final int h5TagDetailHeader = R.layout.tag_h5_detail_header;
    /** ThingHeaderImageHolder (ThingBehaviorCell, TagResourceIds.thingBehaviorCellType). */
    public static final int thingHeaderImageLayout = R.layout.tag_thing_header_image;
    /** DescWithBackgroundViewHolder (ThingItemModel, whose view type TagResourceIdsA.resId099 is this layout's pinned id). */
    public static final int descWithBackgroundLayout = R.layout.tag_thing_desc_with_background;
    /** VerticalTagCardModel: the vertical tag card (background image under the module's news), as TagItemLayouts.verticalTagCard. */
    public static final int verticalTagCardLayout = R.layout.tag_vertical_bg_card;
    /** DetailThingVerifierCardView's own content: the question aggregation title over the verifier card's views. */
    public static final int tag_item_thing_overifier_detail_header = R.layout.tag_item_thing_overifier_detail_header;
    /** DiscussEntranceView's content: the rotating message, the participants' heads and the entrance wording. */
    public static final int discussEntranceView = R.layout.discuss_entrance_view;
    /** ThingHeaderView's content: header image and masks, name, description, hot score, tag bar, discussion entrance, news list. */
    public static final int thingHeaderView = R.layout.tag_thing_header_view;
    /** TitleAndTextViewHolder (VerticalTagCellRegister). */
    public static final int titleAndTextLayout = R.layout.tag_title_and_text;
    /** ThingFoldViewHolder (VerticalTagCellRegister), the fold cell pinned at TagResourceIdsA.resId098. */
    public static final int thingFoldLayout = R.layout.tag_thing_fold;
    /** One title of ColumnTitleListAdapter (a column page's catalogue bar): the catalogue bar's title item. */
    public static final int columnTitleListItem = R.layout.tag_thing_module_title_item;
    /** thing: the event detail page (thing/page/major2 EventDetailRootComponentFragment). */
    public static final int eventDetailRootFragment = R.layout.tag_event_detail_root_fragment;
    /** ColumnDetailSingleTitleWithLoadingStatusView, the column catalogue's title with its night indicator. */
    public static final int columnDetailSingleTitleView = R.layout.tag_column_detail_single_title;
}
