/*
 * Single hook to force video playback to resume.
 */
package com.tencent.news.video

interface VideoResumable {
    /**
     * 恢复播放
     */
    fun forceResumeVideo()
}
