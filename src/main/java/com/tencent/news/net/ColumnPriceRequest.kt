/*
 * Fetches column payment information from vip/column_payment_info and delivers the parsed
 * ColumnPriceData through caller-supplied callbacks. The caller's params go into the request body,
 * and parseColumnPrice maps the JSON with the shared Gson instance. The anonymous callback routes
 * by response code and reports every parsed response to ColumnLogReporter.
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

object ColumnPriceRequest {

    fun requestColumnPrice(params: HashMap<String, String>?, onSuccess: Action1<ColumnPriceData>, onFailure: Action0?) {
        val url = HostConfig.getUrls().getRHost() + "vip/column_payment_info"
        // params is nullable and is handed straight to addBodyParams.
        val cmd = JsonRequest<ColumnPrice>(url).addBodyParams(params, null, false)
                .jsonParser { s -> parseColumnPrice(s) }.responseOnMain(true)
        val callback: ResponseCallback<ColumnPrice> = object : ResponseCallback<ColumnPrice> {
            override fun onCanceled(req: TNRequest<ColumnPrice>?, result: CommandResult<ColumnPrice>?) {}
            // Errors call onFailure before logging, so a failure handler that throws would skip
            // the log line.
            override fun onError(req: TNRequest<ColumnPrice>?, result: CommandResult<ColumnPrice>?) {
                onFailure?.call()
                LogFacade.error("ColumnPriceRequest", "status: " + result?.getError() + " msg: " + result?.getMessage())
            }
            override fun onSuccess(req: TNRequest<ColumnPrice>?, result: CommandResult<ColumnPrice>?) {
                val data = result?.getData()
                if (data != null) {
                    // Success needs a code of exactly 0; a missing code counts as failure.
                    if (data.code != null && data.code == 0) {
                        val d = data.data
                        // A code-0 response without data reaches neither callback.
                        if (d != null) onSuccess.call(d)
                    } else {
                        onFailure?.call()
                    }
                    // This is reported after either branch, and the full data payload is included
                    // in the message.
                    ColumnLogReporter.reportColumnLog("column_pay_network", buildLogMessage("vip/column_payment_info", data.code, data.msg, data.data))
                }
            }
        }
        cmd.response(callback)
        cmd.submit()
    }

    private fun parseColumnPrice(result: String): ColumnPrice {
        return GsonProvider.getGsonInstance().fromJson(result, ColumnPrice::class.java)
    }
}
