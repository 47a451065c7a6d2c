/*
 * Maps the reply to a barrage report submission onto the caller's two callbacks and holds no state
 * of its own. Cancellation, transport errors, an unparsed reply and a non-zero code all lead to
 * onFailure, each logged under the ChatPopup tag with a report prefix.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice

import com.tencent.ilive.base.utils.LifecycleLogger
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class ReportSubmitCallback(
        private val onFailure: () -> Unit,
        private val onSuccess: () -> Unit
) : ResponseCallback<EmotionBarrageResponse> {


    override fun onCanceled(request: TNRequest<EmotionBarrageResponse>?, result: CommandResult<EmotionBarrageResponse>?) {
        LifecycleLogger.logLifecycle("ChatPopup", "report, server request been canceled")
        onFailure()
    }

    override fun onError(request: TNRequest<EmotionBarrageResponse>?, result: CommandResult<EmotionBarrageResponse>?) {
        LifecycleLogger.logLifecycle("ChatPopup", "report, server request error: ${result?.statusCode}")
        onFailure()
    }

    override fun onSuccess(request: TNRequest<EmotionBarrageResponse>?, result: CommandResult<EmotionBarrageResponse>?) {
        val response = result?.data
        if(response == null) {
            onFailure()
            LifecycleLogger.logLifecycle("ChatPopup", "report, server respond parse error.")
            return
        }
        if(response.code != 0) {
            LifecycleLogger.logLifecycle("ChatPopup", "report, server respond none 0 ret value.")
            onFailure()
            return
        }
        // Only a parsed reply with code 0 reaches this point. Its data field is not read, so any
        // payload the server returns is ignored.
        onSuccess()
    }
}
