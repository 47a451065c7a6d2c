package com.tencent.news.biz.default_listitems;

/**
 * Dimension resources of the default list cells.
 */
public final class DefaultListItemRes {
    /** HotTraceSlideItem: spacing between the slide's cards. */
    public static final int hot_trace_item_spacing = R.dimen.hot_trace_item_spacing;

    private DefaultListItemRes() {
    }
}
