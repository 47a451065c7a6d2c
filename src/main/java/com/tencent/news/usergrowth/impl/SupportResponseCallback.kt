/*
 * Turns each network outcome into one onPosterLoaded call: cancel, error and a success whose code
 * is not "0" deliver null, while a success with code "0" delivers the inner data. A null callback
 * makes every outcome a no-op.
 */
package com.tencent.news.usergrowth.impl

import com.tencent.news.usergrowth.api.interfaces.OlympicPosterCallback
import com.tencent.news.usergrowth.api.model.OlympicPosterData
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

internal class SupportResponseCallback(private val callback: OlympicPosterCallback?) : ResponseCallback<OlympicPosterData> {

    override fun onCanceled(request: TNRequest<OlympicPosterData>?, result: CommandResult<OlympicPosterData>?) {
        callback?.onPosterLoaded(null)
    }

    override fun onError(request: TNRequest<OlympicPosterData>?, result: CommandResult<OlympicPosterData>?) {
        callback?.onPosterLoaded(null)
    }

    override fun onSuccess(request: TNRequest<OlympicPosterData>?, result: CommandResult<OlympicPosterData>?) {
        var code: String? = null
        if (result != null && result.data != null) {
            code = result.data.code
        }
        // For example, a body with code "1", or a missing body leaving code null, fails this check
        // and goes through onError, which reports null.
        if ("0" != code) {
            onError(request, result)
            return
        }
        // Even with code "0" the inner data can be null, so callers must handle null on success
        // too.
        callback?.onPosterLoaded(result?.data?.data)
    }
}
