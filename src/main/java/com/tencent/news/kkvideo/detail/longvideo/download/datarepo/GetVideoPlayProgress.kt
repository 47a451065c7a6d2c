/*
 * Reports each vid's stored play time under "progresses" through the success callback.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import com.tencent.news.basic.ability.callbackSuccess

/**
 * 获取视频播放进度
 */
private suspend fun HippyDownloadRepository.getVideoPlayProgress(
    vids: List<String>,
    callback: (Map<String, Any?>) -> Unit
) {
    // Long division truncates, so 90500 gives 90, and a repeated vid keeps only one entry.
    val progresses = vids.associateWith { vid ->
        getVideoProgress(vid) / 1000
    }
    callbackSuccess(callback, mapOf("progresses" to progresses))
}
