package com.tencent.news.biz.default_listitems;

/**
 * View ids, view types and layouts that the default list cells look up by name.
 */
public final class ListItemIds {
    /** AdapterListItemView's layout. */
    public static final int adapterListItemLayout = R.layout.list_item_adapter;
    /** View type shared by DefaultNewsCell, HotSpotNewsCell and its adapter. */
    public static final int defaultCell = DefaultListItemIds.hotSpotNews;
    /** LabelCell's view type: the layout HotSpotCellCreator inflates for it. */
    public static final int labelCell = DefaultListItemIds.hotSpotModeSwitch;

    /* NormalArticleEndEntranceViewHolder. */
    public static final int article_end_entry = R.id.article_end_entry;
    public static final int article_end_entrance_new_title = R.id.article_end_entrance_new_title;
    public static final int article_end_entrance_new_subtitle = R.id.article_end_entrance_new_subtitle;
    public static final int article_end_entrance_new_arrow = R.id.article_end_entrance_new_arrow;
    public static final int sub_btn = R.id.sub_btn;

    /* SkinBigCardHeader. */
    public static final int buttonOne = R.id.buttonOne;
    public static final int buttonTwo = R.id.buttonTwo;

    /* TechCalendarItemView. */
    public static final int calendar_root = R.id.calendar_root;
    public static final int calendar_dot = R.id.calendar_dot;
    public static final int calendar_time = R.id.calendar_time;
    public static final int calendar_title = R.id.calendar_title;
    public static final int calendar_btn_area = R.id.calendar_btn_area;
    public static final int calendar_btn_text = R.id.calendar_btn_text;
    public static final int calendar_lottie = R.id.calendar_lottie;

    /* SubChannelOrderItemView. */
    public static final int title = R.id.title;
    public static final int toSort = R.id.toSort;
    public static final int sortIcon = R.id.sortIcon;
    public static final int tips = R.id.tips;
    public static final int sortOrderLayout = R.id.sortOrderLayout;

    /** SortModeListWidget's title, inside the hot-spot mode switch. */
    public static final int sortModeTitle = R.id.sortModeTitle;

    private ListItemIds() {
    }
}
