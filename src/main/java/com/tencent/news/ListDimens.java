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
}
