package com.tencent.news.video

/**
 * 播放界面状态：控制栏显示中播放、普通播放、暂停、无（未播放）。
 */
enum class PlayUIStatus {
    NONE,
    CONTROLLER_PLAYING,
    NORMAL_PLAYING,
    PAUSE,
}
