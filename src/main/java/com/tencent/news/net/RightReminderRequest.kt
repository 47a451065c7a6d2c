/*
 * Fetches data from vip/media_payment_info, parses it into RightReminder and hands its data
 * payload to caller-supplied callbacks. The request is a submitted JSON request with an anonymous
 * callback that routes by response code. Unlike the column requests, the outcome is reported
 * through ReportHelper2.reportEvent rather than ColumnLogReporter.
 */
package com.tencent.news.net

import com.tencent.news.helper.ReportHelper2
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import rx.functions.Action0
import rx.functions.Action1

object RightReminderRequest {

    fun requestRightReminder(params: HashMap<String, String>?, onSuccess: Action1<RightReminderData>, onFailure: Action0?) {
        val url = HostConfig.getUrls().getRHost() + "vip/media_payment_info"
        val cmd = JsonRequest<RightReminder>(url).addBodyParams(params, null, false)
                .jsonParser { s -> parseRightReminder(s) }
                .responseOnMain(true)
        val callback: ResponseCallback<RightReminder> = object : ResponseCallback<RightReminder> {
            // A cancelled request invokes neither callback.
            override fun onCanceled(req: TNRequest<RightReminder>?, result: CommandResult<RightReminder>?) {}
            override fun onError(req: TNRequest<RightReminder>?, result: CommandResult<RightReminder>?) {
                onFailure?.call()
                LogFacade.error("RightReminderRequest", "status: " + result?.getError() + " msg: " + result?.getMessage())
            }
            override fun onSuccess(req: TNRequest<RightReminder>?, result: CommandResult<RightReminder>?) {
                val data = result?.getData()
                if (data != null) {
                    // The code must be present and equal to 0; otherwise onFailure is called if
                    // one was supplied.
                    if (data.code != null && data.code == 0) {
                        val d = data.data
                        // A code-0 response with a null payload ends without any callback, though
                        // the event below is still reported.
                        if (d != null) onSuccess.call(d)
                    } else {
                        onFailure?.call()
                    }
                    // Example: code 0 and msg "ok" give "code: 0  msg: ok", with two spaces before
                    // msg.
                    ReportHelper2.reportEvent("RightReminderRequest", "code: " + data.code + "  msg: " + data.msg)
                }
            }
        }
        cmd.response(callback)
        cmd.submit()
    }

    private fun parseRightReminder(result: String): RightReminder {
        return GsonProvider.getGsonInstance().fromJson(result, RightReminder::class.java)
    }
}
