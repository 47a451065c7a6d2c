/*
 * Fetches the coin account from the vip/coin_account endpoint and passes the parsed payload to
 * caller-supplied callbacks. requestCoin builds the request with parseCoin as its body parser,
 * attaches an anonymous callback and submits it. The callback judges success by the response code
 * and reports each parsed response to ColumnLogReporter.
 */
package com.tencent.news.net

import com.tencent.news.helper.buildLogMessage
import com.tencent.news.helper.ColumnLogReporter
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import rx.functions.Action0
import rx.functions.Action1

object ColumnCoinRequest {

    fun requestCoin(onSuccess: Action1<ColumnCoinData>, onFailure: Action0?) {
        val url = HostConfig.getUrls().getRHost() + "vip/coin_account"
        val cmd = JsonRequest<ColumnCoin>(url).jsonParser { s -> parseCoin(s) }
                .responseOnMain(true)
        val callback: ResponseCallback<ColumnCoin> = object : ResponseCallback<ColumnCoin> {
            // A cancelled request calls neither callback.
            override fun onCanceled(req: TNRequest<ColumnCoin>?, result: CommandResult<ColumnCoin>?) {}
            override fun onError(req: TNRequest<ColumnCoin>?, result: CommandResult<ColumnCoin>?) {
                // onFailure is optional, so it is invoked with a safe call.
                onFailure?.call()
                LogFacade.error("ColumnCoinsRequest", "status: " + result?.getError() + " msg: " + result?.getMessage())
            }
            override fun onSuccess(req: TNRequest<ColumnCoin>?, result: CommandResult<ColumnCoin>?) {
                val data = result?.getData()
                if (data != null) {
                    // Only a non-null code equal to 0 counts as success; a null code or any other
                    // value goes to onFailure.
                    if (data.code != null && data.code == 0) {
                        val d = data.data
                        // A code-0 response with no payload calls neither callback.
                        if (d != null) onSuccess.call(d)
                    } else {
                        onFailure?.call()
                    }
                    // This is logged on both branches. A null parsed result skips this report and
                    // every callback.
                    ColumnLogReporter.reportColumnLog(
                            "column_pay_network",
                            buildLogMessage("vip/coin_account", data.code, data.msg, data.data))
                }
            }
        }
        cmd.response(callback)
        cmd.submit()
    }

    private fun parseCoin(result: String): ColumnCoin {
        return GsonProvider.getGsonInstance().fromJson(result, ColumnCoin::class.java)
    }
}
