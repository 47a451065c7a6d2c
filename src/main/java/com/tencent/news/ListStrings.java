package com.tencent.news;

/**
 * Strings of the hot spot module card (ui/listitem/type/HotSpotModuleViewHolder).
 */
public final class ListStrings {
    /** The module title used when the module config names none ("热点"). */
    public static final int channelTitleHotSpot = R.string.hot_module_default_title;
}
