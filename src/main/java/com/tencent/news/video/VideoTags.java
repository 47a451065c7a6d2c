package com.tencent.news.video;

/**
 * 视频模块里给 view 打的 tag
 */
public final class VideoTags {
    /** Tag of the cast controller overlay's root view (CastControllerView). */
    public static final String castControllerTag = "cast_controller";
}
