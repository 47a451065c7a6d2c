/*
 * Adapts a network response callback into a ConfigJsonListener. Cancellation, error, and a success
 * whose ConfigResponse holds no JSON object all call onFailure. A success that carries JSON passes
 * that object to onResult. A null listener makes every outcome a no-op.
 */
package com.tencent.news.config.wuwei

import androidx.annotation.WorkerThread
import com.google.gson.JsonObject
import com.tencent.news.wuweiconfig.ConfigJsonListener
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

@WorkerThread
internal class WuweiConfigCallback(listener: ConfigJsonListener?) :
    ResponseCallback<ConfigResponse> {
    private var listener: ConfigJsonListener? =null

    init {
        this.listener = listener
    }

    override fun onCanceled(request: TNRequest<ConfigResponse>, result: CommandResult<ConfigResponse>) {
        listener?.onFailure()
    }

    override fun onError(request: TNRequest<ConfigResponse>, result: CommandResult<ConfigResponse>) {
        listener?.onFailure()
    }

    override fun onSuccess(request: TNRequest<ConfigResponse>?, result: CommandResult<ConfigResponse>?) {
        val json: JsonObject? = result?.data?.json
        // Only the presence of json decides success here; the status field of ConfigResponse is
        // never checked.
        json ?: run {
            listener?.onFailure()
            return
        }

        listener?.onResult(result?.data?.json)
    }
}
