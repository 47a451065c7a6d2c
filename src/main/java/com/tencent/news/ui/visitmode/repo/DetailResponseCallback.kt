/*
 * Turns the outcome of a network detail request into calls on a SimpleNewsRepoListener, each
 * tagged with a source label. Cancel and error both report failure. Success reports the detail
 * only when the result data is a SimpleNewsDetail.
 */
package com.tencent.news.ui.visitmode.repo

import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

internal class DetailResponseCallback(listener: SimpleNewsRepoListener?, params: WebDetailParams) : ResponseCallback<Any> {
    private var callback: SimpleNewsRepoListener? = listener

    override fun onCanceled(tnRequest: TNRequest<Any>?, commandResult: CommandResult<Any>?) {
        callback?.onFetchSimpleNewsFailed("network-cancel")
    }

    override fun onError(tnRequest: TNRequest<Any>?, commandResult: CommandResult<Any>?) {
        callback?.onFetchSimpleNewsFailed("network-fail")
    }

    override fun onSuccess(tnRequest: TNRequest<Any>?, commandResult: CommandResult<Any>?) {
        // The as? cast gives null when data is null or of another type, so such a result is
        // reported as a failure tagged "network".
        val detail = commandResult?.data as? SimpleNewsDetail
        if (detail != null) {
            callback?.onFetchSimpleNewsSuccess(detail, "network")
        } else {
            callback?.onFetchSimpleNewsFailed("network")
        }
    }
}
