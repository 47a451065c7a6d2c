package com.tencent.news.news.list;

/**
 * View ids of the video corner label (pages_corner_label.xml), read by name.
 */
public final class ListViewIds {
    public static final int video_play_times_textview = R.id.video_play_times_textview;
    public static final int divider = R.id.divider;
    public static final int video_time_yinying = R.id.video_time_yinying;

    private ListViewIds() {
    }
}
