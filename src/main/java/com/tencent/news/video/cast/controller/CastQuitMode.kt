package com.tencent.news.video.cast.controller

/**
 * 投屏结束的原因：用户手动退出、播放完成、出错
 */
enum class CastQuitMode {
    MANUAL,
    FINISH,
    ERROR,
}
