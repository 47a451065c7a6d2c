package com.tencent.news;

/**
 * Resources of the hot spot module card (ui/listitem/type/HotSpotModuleViewHolder).
 */
public final class ListDimens {
    /**
     * The card's layout: HotSpotModuleViewHolder's getItemSpacing returns it and its getLayoutId reads that (the hot
     * spot cells that extend the holder override getItemSpacing with their own layouts, as HotSpotWideCell does).
     */
    public static final int pagerItemSpacing = R.layout.list_item_hot_spot_module;

    /** list7: TechCalendarItemView's live button side padding, last entry bottom padding and one-line title minimum height. */
    public static final int liveBtnPadding = R.dimen.tech_calendar_live_btn_padding;
    public static final int lastItemPaddingBottom = R.dimen.tech_calendar_last_item_padding_bottom;
    public static final int singleLineMinHeight = R.dimen.tech_calendar_single_line_min_height;
}
