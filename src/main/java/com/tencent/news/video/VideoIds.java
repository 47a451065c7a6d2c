package com.tencent.news.video;

/**
 * View ids of the video module's layouts.
 */
public final class VideoIds {
    /** The cover image of a weibo video (WeiboVideoViewCover, layout weibo_video_cover). */
    public static final int coverBackground = R.id.cover_background;
    /** The long-video detail activities (layouts ip_long_video_detail, tv_long_video_detail): the player view and the views that fade with its controls. */
    public static final int videoView = R.id.videoView;
    public static final int ipPlayerFirstView = R.id.titleBar;
    public static final int ipPlayerSecondView = R.id.ip_player_middle;
    public static final int ipPlayerThirdView = R.id.ip_player_bottom;
}
