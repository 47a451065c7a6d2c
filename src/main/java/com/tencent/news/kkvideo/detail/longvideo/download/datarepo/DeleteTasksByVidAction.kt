package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import com.tencent.news.basic.ability.notifyCallback

internal class DeleteTasksByVidAction(
    private val callback: (Map<String, Any?>) -> Unit,
    private val repository: HippyDownloadRepository
) : suspend (List<String>) -> Unit {

    /**
     * Deletes one vid at a time, in list order; the callback fires only after every delete has
     * returned.
     */
    override suspend fun invoke(vids: List<String>) {
        vids.forEach { vid ->
            repository.repositoryOf().deleteByVid(vid)
        }
        callback.notifyCallback()
    }
}
