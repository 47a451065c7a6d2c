/*
 * Plain mutable holder for one video playback's parameters: identifiers, address, cover, title,
 * start offset, mute flag and a volume that defaults to 1f.
 */
package com.tencent.ams.adcore.gesture.player;

/**
 * 视频参数
 */
public class VideoParams {

    /**
     * 视频vid
     */
    public String vid;

    /**
     * 视频地址
     */
    public String url;

    /**
     * 视频封面
     */
    public String posterUrl;
    public String title;

    /**
     * 播放起始位置
     */
    public long playedTimeMs;

    /**
     * 是否静音
     */
    public boolean mute;

    /**
     * 音量
     */
    public float volume = 1f;

}
