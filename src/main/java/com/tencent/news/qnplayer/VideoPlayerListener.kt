/*
 * Callbacks a player sends to its listener over a video's life: prepared, started, first render,
 * paused, completed, stopped, and deep-playback errors. Every method has an empty default, so a
 * listener overrides only the events it needs.
 */
package com.tencent.news.qnplayer

import android.view.View
import com.tencent.news.model.pojo.Item

interface VideoPlayerListener {
    /**
     * 播放器视频准备完毕，开始播放
     */
    fun onVideoPrepared() = Unit
    /**
     * 播放器视频正式开始播放
     */
    fun onVideoStart() = Unit
    /**
     * Separate from onVideoStart, this reports that rendering has begun.
     */
    fun onVideoStartRender() = Unit
    /**
     * 播放器视频暂停
     */
    fun onVideoPause() = Unit
    /**
     * 正常播放完成
     */

    fun onVideoComplete(completeType: Boolean) = Unit

    /**
     * 错误停(可以自定义停止)
     */
    fun onVideoStop(reason: Int, errorCode: Int, errorMsg: String?) = Unit

    /**
     * 深度播放错误回调
     */
    fun onCpError(
        isShowInProtected: Boolean,
        cpId: Item,
        cpName: String?,
        errno: Int,
        reloadCount: Int,
        isAlbum: Boolean,
        commonClickListener: View.OnClickListener?,
        reloadClickListener: View.OnClickListener?,
        videoFocusChangeListener: View.OnClickListener?,
        readHistoryClickListener: View.OnClickListener?,
    ) = Unit
}
