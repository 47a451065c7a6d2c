/*
 * Adapts the network callback for the status request to a suspended coroutine. onSuccess resumes
 * with the parsed AppointmentModel, which may be null, and onError resumes with a
 * TNRequestException that carries the result. The request code passes the same continuation as
 * both arguments, so whichever of the two fires ends the wait.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import com.tencent.news.suspends.TNRequestException
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class AppointmentStateCallback(
    private val successContinuation: CancellableContinuation<AppointmentModel?>,
    private val errorContinuation: CancellableContinuation<AppointmentModel?>
) : ResponseCallback<AppointmentModel?> {
    /**
     * Left empty because fetchAppointmentState cancels the request through invokeOnCancellation.
     */
    override fun onCanceled(
        req: TNRequest<AppointmentModel?>?,
        result: CommandResult<AppointmentModel?>?
    ) {
    }

    override fun onError(
        req: TNRequest<AppointmentModel?>?, result: CommandResult<AppointmentModel?>?
    ) {
        // fetchAppointmentState catches this exception and returns null.
        errorContinuation.resumeWithException(TNRequestException(result))
    }

    override fun onSuccess(
        req: TNRequest<AppointmentModel?>?,
        result: CommandResult<AppointmentModel?>?
    ) {
        successContinuation.resume(result!!.getData())
    }
}
