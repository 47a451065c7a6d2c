package com.tencent.news.video;

/**
 * Drawable ids of the video views.
 */
public final class VideoDrawableIds {
    public static final int declareIcon = R.drawable.video_declare_icon;
    public static final int closeButton = R.drawable.float_video_close;

    private VideoDrawableIds() {
    }
}
