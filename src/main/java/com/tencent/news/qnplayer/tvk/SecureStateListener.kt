package com.tencent.news.qnplayer.tvk

/**
 * 保护状态监听
 */
fun interface SecureStateListener {

    /**
     * @param secure 保护内容
     * @param restrict 保护播放器截屏或投屏
     */
    fun onSecureStateChange(secure: Boolean, restrict: Boolean)
}
