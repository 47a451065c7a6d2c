package com.tencent.news;

/**
 * Layouts of the app's list rows that their views inflate.
 */
public final class AppLayoutIds {
    /** ui/listitem/type/VideoCoverListItem's row (also its view type, NewsResourceIds.videoCoverListItem). */
    public static final int videoCoverListItem = R.layout.video_cover_list_item;

    private AppLayoutIds() {
    }
}
