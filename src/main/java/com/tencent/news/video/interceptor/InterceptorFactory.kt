/*
 * Builds, installs and restores seek interceptors that resume an item's video at a saved position.
 */
package com.tencent.news.video.interceptor

import android.os.Bundle
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoPlayer

/**
 * Seek interceptors made from an item's watch history (callers write InterceptorFactory.x).
 */
object InterceptorFactory {
    /**
     * 给播放器添加按观看历史 seek 的拦截器
     */
    @JvmStatic
    fun applyInterceptor(mediaPlayer: VideoPlayer?, item: Item?, autoPlay: Boolean) {
        // A null player makes this a no-op; a null item makes createInterceptor return null, and
        // that null is still passed on.
        if (mediaPlayer == null) return
        mediaPlayer.addInterceptor(createInterceptor(item, autoPlay))
    }

    /**
     * 根据 item 的观看历史创建拦截器
     */
    @JvmStatic
    fun createInterceptor(item: Item?, autoPlay: Boolean): SeekInterceptor? {
        item ?: return null
        // This interceptor seeks on render start, and also on prepare when autoPlay is true;
        // restartNearEnd stays off.
        return SeekInterceptor(item.id, HistoryProgress(item.getVideoVid()), autoPlay, false)
    }

    /**
     * 从保存的状态中恢复拦截器
     */
    @JvmStatic
    fun restoreInterceptor(savedInstanceState: Bundle?): SeekInterceptor? {
        savedInstanceState ?: return null
        val item = savedInstanceState.getParcelable<Item>("com.tencent.news.detail") ?: return null
        // A missing, empty or non-numeric value becomes -1, so "abc" restores nothing, while "0"
        // restores a seek to 0.
        val progress = savedInstanceState.getString("play_progress", "").toIntOrNull() ?: -1
        return if (progress >= 0) SeekInterceptor(item.id, progress) else null
    }
}
