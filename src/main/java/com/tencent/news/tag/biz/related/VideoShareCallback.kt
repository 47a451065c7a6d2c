/*
 * Lets the share dialog take a snapshot from the video page, reporting this possible only once the
 * page logic is initialized.
 */
package com.tencent.news.tag.biz.related

import com.tencent.news.kkvideo.view.VideoPage
import com.tencent.news.share.SnapshotProvider

class VideoShareCallback(private val videoContainer: VideoPage?) : SnapshotProvider {
    override fun canGetSnapshot(): Boolean = this.videoContainer?.videoPageLogic?.isInitialized ?: false
    override fun getSnapshot() { this.videoContainer?.videoPageLogic?.getSnapshot() }
}
