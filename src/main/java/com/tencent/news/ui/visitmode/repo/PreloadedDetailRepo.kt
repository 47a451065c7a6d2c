/*
 * Takes the detail from a DetailDataPresenter that may still be loading. If the presenter already
 * holds a detail, it is delivered at once as "preload-immediately". Otherwise delivery waits for
 * runWhenReady. A null presenter fails with "preload-no".
 */
package com.tencent.news.ui.visitmode.repo

import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.detailcontent.DetailDataPresenter

internal class PreloadedDetailRepo(
    var preloader: DetailDataPresenter?
) : SimpleNewsSource {
    override fun loadSimpleNews(params: WebDetailParams, listener: SimpleNewsRepoListener?) {
        // Snapshot of the var, so reassigning preloader during this call does not change which
        // presenter serves the request.
        val presenter = preloader
        if (presenter != null) {
            if (presenter.simpleNewsDetail != null) {
                listener?.onFetchSimpleNewsSuccess(presenter.simpleNewsDetail, "preload-immediately")
            } else {
                presenter.runWhenReady {
                    deliverPreloaded(presenter, listener)
                }
            }
        } else listener?.onFetchSimpleNewsFailed("preload-no")
    }

    companion object {
        /**
         * Re-reads simpleNewsDetail once the presenter signals readiness, because it can still be
         * null then, which is reported as "preload-failed".
         */
        private fun deliverPreloaded(presenter: DetailDataPresenter, listener: SimpleNewsRepoListener?) {
            if (presenter.simpleNewsDetail != null) {
                listener?.onFetchSimpleNewsSuccess(presenter.simpleNewsDetail, "preload-callback")
            } else {
                listener?.onFetchSimpleNewsFailed("preload-failed")
            }
        }
    }
}
