/*
 * Serves a SimpleNewsDetail already held in memory as a SimpleNewsSource. If the detail is present
 * and SimpleDetailChecker accepts it, delivery runs in a background-pool task. Otherwise failure
 * is reported at once, on the caller's thread, with the tag "local_data".
 */
package com.tencent.news.ui.visitmode.repo

import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher

/**
 * 读取本地的数据
 */
internal class LocalSimpleDetailRepo(
    var detail: SimpleNewsDetail?
) : SimpleNewsSource {

    override fun loadSimpleNews(params: WebDetailParams, listener: SimpleNewsRepoListener?) {
        // Snapshot of the var, so the null check and the usability check act on one value.
        val currentDetail = detail
        if (currentDetail != null && SimpleDetailChecker.isUsable(currentDetail)) {
            // The listener is therefore called on a background thread, not on the caller's.
            TaskDispatcher.postToBackgroundPool(
                NamedPriorityTask.of("ReadSimpleNewsLocalData") {
                    deliverLocalData(listener, this)
                }
            )
        } else listener?.onFetchSimpleNewsFailed("local_data")
    }

    companion object {
        private fun deliverLocalData(listener: SimpleNewsRepoListener?, repo: LocalSimpleDetailRepo) {
            listener?.onFetchSimpleNewsSuccess(repo.detail!!, "local_data")
        }
    }
}
