/*
 * Callback a source uses to report, with its source tag, whether it fetched a simple news detail.
 */
package com.tencent.news.ui.visitmode.repo

import androidx.annotation.WorkerThread
import com.tencent.news.model.pojo.SimpleNewsDetail

internal interface SimpleNewsRepoListener {
    @WorkerThread
    fun onFetchSimpleNewsSuccess(simpleNewsDetail: SimpleNewsDetail, source: String)

    @WorkerThread
    fun onFetchSimpleNewsFailed(source: String)
}
