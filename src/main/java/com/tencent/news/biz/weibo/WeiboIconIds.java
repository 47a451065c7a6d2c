package com.tencent.news.biz.weibo;

/**
 * Weibo module id reference for icon style
 * */
public final class WeiboIconIds {
    /**
     * These aliases copy the R.id values, so renaming or deleting one of these ids breaks this
     * class at compile time; check every alias here first.
     */
    public static final int iconIdOne = R.id.ic_voice_play_1001;
    public static final int iconIdTwo = R.id.ic_voice_play_0608;
    public static final int iconIdThree = R.id.ic_video_play;
}
