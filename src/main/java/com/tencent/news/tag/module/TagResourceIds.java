package com.tencent.news.tag.module;

/**
 * Layout ids of the tag module's pages and cells; a layout id also serves as the view type of the
 * cell it inflates.
 */
public final class TagResourceIds {
    public static final int innerTeamChannelBarItem = R.layout.tag_inner_team_channel_bar_item;
    public static final int innerTeamChannelBarItemContent = R.layout.tag_inner_team_channel_bar_item_content;
    public static final int innerTeamHeaderLayout = R.layout.tag_inner_team_header;
    /** Followed-tags rows: a followed tag (FollowTagBehaviorModel), the "expand" row (FollowTagExpandModel), the "simple" row (FollowTagSimpleModel); see TagLayouts.followTag*. */
    public static final int followTagViewType = R.layout.tag_follow_tag_item;
    public static final int followTagExpandViewType = R.layout.tag_follow_tag_expand;
    public static final int followTagSimpleViewType = R.layout.tag_follow_tag_simple_cell;
    /** Thing cells: ThingCell and ThingSubCell are never shown; ThingBehaviorCell is bound by ThingHeaderImageHolder (TagLayouts.thingHeaderImageLayout). */
    public static final int thingCellType = R.layout.tag_thing_cell;
    public static final int thingSubCellType = R.layout.tag_thing_sub_cell;
    public static final int thingBehaviorCellType = R.layout.tag_thing_header_image;

    private TagResourceIds() {
    }
    /** Hot-spot multi-image header (thing/cell ThingPlainHeaderItem's view type): the layout pinned at TagResourceIdsA.resId085, which ThingHeaderMultiImageCellCellCreator inflates. */
    public static final int thingPlainHeader = R.layout.tag_thing_header_multi_image_cell;
    /** TagCellModel (cell/, VerticalTagCellRegister's module item type 96): a cell that is never shown, like ThingCell. */
    public static final int tagCellViewType = R.layout.tag_cell_model;
    /** Timeline video header (thing/cell ThingVideoHeaderItem's view type, plain and skinned): the layouts EventHeaderWithTimelineCellCreator inflates (TagResourceIdsA.resId081 and resId087). */
    public static final int thingVideoHeader = TagResourceIdsA.resId081;
    public static final int thingVideoHeaderSkin = TagResourceIdsA.resId087;
    /** ThingPaletteColorBgView: the view coloured from the image palette. */
    public static final int thingPaletteColorBgLayout = R.layout.tag_thing_palette_color_bg;
    /** Marquee event header (thing/cell LiveEventHeaderItem's view type, plain and skinned): ThingHeaderItemRegister builds their holders in code, so the types are ids of their own. */
    public static final int eventHeaderMarquee = R.id.tag_view_type_event_header_marquee;
    public static final int eventHeaderMarqueeSkin = R.id.tag_view_type_event_header_marquee_skin;
    /** ThingVerifierCardView's own content (AbsThingVerifierCardView inflates it into the card). */
    public static final int thingVerifierCardLayout = R.layout.tag_thing_verifier_card_content;
    /** EventHeaderWithAbstractCellCreator's view types: the skinned header (ThingHeaderViewHolder), the plain one (EventHeaderWithAbstractViewHolder), as ThingHeaderItem gives them, and the fold cell (ThingFoldViewHolder, TagResourceIdsA.resId098). */
    public static final int thingHeader = TagLayoutIds.thingHeaderSkinLayout;
    public static final int eventHeaderWithAbstract = TagLayoutIds.thingHeaderLayout;
    public static final int thingFold = TagResourceIdsA.resId098;
    /** One section title of ThingHotTabTitleAdapter (the expanded catalogue's grid). */
    public static final int thing_title_item_layout_for_hot_tab = R.layout.tag_thing_hot_tab_title_item;
    /** The event IP page's horizontal module (EventIpSlidableModuleViewHolder; its view type too). */
    public static final int eventIpSlidableModule = R.layout.event_ip_slidable_module;
}
