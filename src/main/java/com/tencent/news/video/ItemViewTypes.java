package com.tencent.news.video;

/**
 * View types of the video list cells. The default cell is the widget cell that
 * framework/list/VideoListItemRegister builds for VideoResIds.videoItemView.
 */
public final class ItemViewTypes {
    public static final int VIDEO_LIST_CELL = VideoResIds.videoItemView;

    private ItemViewTypes() {
    }
}
