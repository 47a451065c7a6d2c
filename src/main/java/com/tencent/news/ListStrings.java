package com.tencent.news;

/**
 * Strings of the hot spot module card (ui/listitem/type/HotSpotModuleViewHolder).
 */
public final class ListStrings {
    /** The module title used when the module config names none ("热点"). */
    public static final int channelTitleHotSpot = R.string.hot_module_default_title;
    /** list-framework: OpenAppItemHolder's action text, by whether the app is installed. */
    public static final int web_card_open_small = R.string.web_card_open_small;
    public static final int web_card_download_small = R.string.web_card_download_small;
}
