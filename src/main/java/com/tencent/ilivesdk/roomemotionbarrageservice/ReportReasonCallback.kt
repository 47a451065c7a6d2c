/*
 * Handles the reply to the report reason request made by BarrageReportService. Cancellation,
 * errors, an unparsed reply and a non-zero code each log under the ChatPopup tag and call
 * onFailure, leaving reportReasons unchanged. On code 0 the service's list is replaced and
 * onSuccess is called.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice

import com.tencent.ilive.base.utils.LifecycleLogger
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport.CommentReportReasonData
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class ReportReasonCallback(private val onFailure: () -> Unit,
                           private val service: BarrageReportService,
                           private val onSuccess: () -> Unit)
    : ResponseCallback<CommentReportReasonData>{


    override fun onCanceled(request: TNRequest<CommentReportReasonData>?, result: CommandResult<CommentReportReasonData>?) {
        LifecycleLogger.logLifecycle("ChatPopup", "server request been canceled")
        onFailure()
    }

    override fun onError(request: TNRequest<CommentReportReasonData>?, result: CommandResult<CommentReportReasonData>?) {
        LifecycleLogger.logLifecycle("ChatPopup", "server request error: ${result?.statusCode}")
        onFailure()
    }

    override fun onSuccess(request: TNRequest<CommentReportReasonData>?, result: CommandResult<CommentReportReasonData>?) {
        val response = result?.data
        if(response == null) {
            onFailure()
            LifecycleLogger.logLifecycle("ChatPopup", "server respond parse error.")
            return
        }
        if(response.code != 0) {
            LifecycleLogger.logLifecycle("ChatPopup", "server respond none 0 ret value.")
            onFailure()
            return
        }
        // A reply with code 0 but no reason list still counts as success. The service gets an
        // empty list, which replaces any reasons fetched earlier.
        val list = response.data?.reportReason ?: ArrayList()
        service.reportReasons = list
        onSuccess()
    }
}
