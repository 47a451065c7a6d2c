package com.tencent.news.audio.tingting.play;

/**
 * 听听播放列表的播放状态（由 {@link PlayListManager} 派发给 StateListener）
 */
public enum AudioListPlayerState {
    UNKNOWN,
    INITED,
    LOADING,
    PLAYING,
    PAUSED,
    STOPPED,
    FINISHED,
    ERROR
}
