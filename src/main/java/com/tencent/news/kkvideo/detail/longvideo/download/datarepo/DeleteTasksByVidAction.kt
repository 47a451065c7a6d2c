/*
 * Suspend callback that deletes the stored download tasks for each given vid, then reports success
 * through the callback.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import com.tencent.news.basic.ability.callbackSuccess

internal class DeleteTasksByVidAction(
    private val callback: (Map<String, Any?>) -> Unit,
    private val repository: HippyDownloadRepository
) : suspend (List<String>) -> Unit {

    override suspend fun invoke(vids: List<String>) {
        // An empty list deletes nothing yet still reports success.
        vids.forEach { vid ->
            repository.getRepository().deleteByVid(vid)
        }
        callbackSuccess(callback)
    }
}
