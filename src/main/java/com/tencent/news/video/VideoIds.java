package com.tencent.news.video;

/**
 * View ids of the video module's layouts.
 */
public final class VideoIds {
    /** The cover image of a weibo video (WeiboVideoViewCover, layout weibo_video_cover). */
    public static final int coverBackground = R.id.cover_background;
}
