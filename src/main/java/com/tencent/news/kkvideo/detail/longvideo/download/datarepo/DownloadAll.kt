/*
 * Starts downloads one at a time, copying the mobile-network flag onto each parameter and turning
 * on resume when any existing task for its vid can resume, then reports success once.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import com.tencent.news.basic.ability.callbackSuccess
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.download.VideoDownloadParams

/**
 * 下载所有视频
 */
private suspend fun HippyDownloadRepository.download(
    params: List<VideoDownloadParams>,
    callback: (Map<String, Any?>) -> Unit,
    enableMobileNetDownload: Boolean,
) {
    params.forEach {
        it.enableMobileNetDownload = enableMobileNetDownload
        // 已有任务中存在可续传的任务时，开启断点续传
        it.isResume = getRepository().getTasksByVid(listOf(it.vid))?.let { tasks ->
            tasks.isNotEmpty() && tasks.any { task ->
                task.checkCanResume()
            }
        }.isTrue()
        // The start call comes after isResume is set for this vid, so each download gets its own
        // resume decision.
        getRepository().start(it)
    }
    callbackSuccess(callback)
}
