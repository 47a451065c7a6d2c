/*
 * Adapts the network layer's response callback to a suspended coroutine that waits for an
 * Appointment. A successful response resumes the success continuation with the parsed value, and
 * an error resumes the error continuation with a TNRequestException that wraps the result.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import com.tencent.news.suspends.TNRequestException
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class AppointmentCallback(
    private val successContinuation: CancellableContinuation<Appointment?>,
    private val errorContinuation: CancellableContinuation<Appointment?>
) : ResponseCallback<Appointment?> {
    /**
     * Left empty because fetchAppointment cancels the request from invokeOnCancellation when the
     * coroutine is cancelled.
     */
    override fun onCanceled(req: TNRequest<Appointment?>?, result: CommandResult<Appointment?>?) {}
    override fun onError(req: TNRequest<Appointment?>?, result: CommandResult<Appointment?>?) {
        // fetchAppointment catches this exception and returns null.
        errorContinuation.resumeWithException(TNRequestException(result))
    }

    override fun onSuccess(req: TNRequest<Appointment?>?, result: CommandResult<Appointment?>?) {
        // getData() may be null, and that null becomes the caller's return value unchanged.
        successContinuation.resume(result!!.getData())
    }
}
