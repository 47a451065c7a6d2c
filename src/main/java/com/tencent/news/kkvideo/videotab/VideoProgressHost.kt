/*
 * Lets a video view expose its progress listener, which may be null, and set how its progress bar
 * is shown through a state value and an enabled flag.
 */
package com.tencent.news.kkvideo.videotab

import com.tencent.news.video.videoprogress.PlayProgressListener

/**
 * 展示播放进度条的宿主。
 */
interface VideoProgressHost {
    fun getProgressView(): PlayProgressListener?

    /**
     * 设置播放进度条的展示状态。
     */
    fun setProgressState(state: Int, isEnable: Boolean)
}
