package com.tencent.news.biz.default_listitems;

/**
 * View ids of OriginalEntryItem and SingleImageProItemView.
 */
public final class ListItemViewIds {
    public static final int originalEntry = R.id.originalEntry;
    public static final int originalEntryText = R.id.originalEntryText;
    public static final int source = R.id.source;
    public static final int video_info_layout = R.id.video_info_layout;
    public static final int view_count = R.id.view_count;

    private ListItemViewIds() {
    }
}
