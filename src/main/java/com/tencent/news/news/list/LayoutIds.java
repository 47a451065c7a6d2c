package com.tencent.news.news.list;

/**
 * Layout ids of the list's page containers, read by name.
 */
public final class LayoutIds {
    public static final int rootComponentFragment = R.layout.root_component_fragment;
    /** A special page's expandable timeline row (TimelineExpandItemData's view type, TimelineExpandViewHolder). */
    public static final int timelineExpandLayout = R.layout.special_timeline_expand;
}
