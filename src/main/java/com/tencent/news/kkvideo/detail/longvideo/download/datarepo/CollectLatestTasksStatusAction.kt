/*
 * Suspend callback that pushes the given download task list to the Hippy bridge as the
 * videoDownloadStatusChanged tab parameter.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoDownloadTask
import com.tencent.news.qnrouter.service.Services

internal class CollectLatestTasksStatusAction(
    private val repository: HippyDownloadRepository
) : suspend (List<VideoDownloadTask>) -> Unit {

    override suspend fun invoke(tasks: List<VideoDownloadTask>) {
        // Without a HippyApiBridge service, the safe call skips everything, including encoding the
        // tasks.
        Services.get(HippyApiBridge::class.java)?.setTabParams("videoDownloadStatusChanged", repository.encodeTasks(mapOf("tasks" to tasks)))
    }
}
