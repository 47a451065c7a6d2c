package com.tencent.news.video.cast.controller

/**
 * 投屏结束的原因：用户手动退出、播放完成、出错
 *
 * continuePlay: 退出后是否在本机从投屏的位置接着播放（播放完成时不再接着播）
 */
enum class CastQuitMode(val continuePlay: Boolean) {
    MANUAL(true),
    FINISH(false),
    ERROR(true),
}
