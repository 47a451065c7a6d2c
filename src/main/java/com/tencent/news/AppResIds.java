package com.tencent.news;

/**
 * Resources of the app's list rows.
 */
public final class AppResIds {
    /** ui/listitem/type/IconItemViewHolder's row (also its view type, NewsResourceIds.iconListItem). */
    public static final int iconItemLayout = R.layout.icon_list_item;

    private AppResIds() {
    }
}
