package com.tencent.news.biz.default_listitems;

/**
 * Layout ids of the default list cells, by the names their views use.
 */
public final class ListItemLayouts {
    public static final int defaultNewsLayout = R.layout.list_item_default_news;
    public static final int gridModuleLayout = R.layout.list_item_grid_module;
    public static final int newsVerticalCellCardButton = R.layout.list_item_vertical_cell_card_button;
    public static final int relatedSearchLayout = R.layout.list_item_related_search;
    public static final int relatedSearchWordLayout = R.layout.list_item_related_search_word;
    public static final int skinBigCardHeader = R.layout.list_item_skin_big_card_header;
    public static final int subChannelOrderItem = R.layout.list_item_sub_channel_order;
    public static final int tech_calendar_item = R.layout.list_item_tech_calendar;
    public static final int verticalCellLayout = R.layout.list_item_vertical_cell;

    /** list7: one draggable channel chip of SubChannelOrderLayout (its text is ResIds.dragBtnText). */
    public static final int subChannelDragItem = R.layout.sub_channel_drag_item;

    private ListItemLayouts() {
    }
}
