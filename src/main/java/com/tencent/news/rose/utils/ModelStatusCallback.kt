/*
 * Turns a LiveStatusModel reply into a LiveStatus for one cmsId, building it through the poller's
 * buildStatus so callers get the same shape as from LiveStatusCallback; cancellations and errors
 * are ignored.
 */
package com.tencent.news.rose.utils

import com.tencent.news.model.LiveStatusModel
import com.tencent.news.model.pojo.LiveStatus
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class ModelStatusCallback(
    private val cmsId: String,
    private val callback: (LiveStatus) -> Unit,
    private val poller: LiveStatusPoller
) : ResponseCallback<LiveStatusModel> {
    override fun onSuccess(request: TNRequest<LiveStatusModel>?, response: CommandResult<LiveStatusModel>?) {
        val model = response?.data
        // Only a non-null model whose code is 0 is read.
        if (model == null || model.code != 0) return
        // The status is looked up by this callback's cmsId, and a reply without it produces no
        // callback.
        val status = model.data?.get(cmsId)
        if (status != null) {
            callback(poller.buildStatus(status))
        }
    }

    override fun onCanceled(request: TNRequest<LiveStatusModel>?, response: CommandResult<LiveStatusModel>?) {}

    override fun onError(request: TNRequest<LiveStatusModel>?, response: CommandResult<LiveStatusModel>?) {}
}
