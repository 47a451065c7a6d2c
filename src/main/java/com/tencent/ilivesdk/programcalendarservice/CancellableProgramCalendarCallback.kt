/*
 * Wraps a ProgramCalendarListener so its result can be discarded once the request is superseded.
 * Success and error each log the milliseconds since construction under the lifecycle tag and then
 * forward to the wrapped listener, if any. If cancel was called first, both return without logging
 * or forwarding. Each method first defers to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.ilivesdk.programcalendarservice

import android.os.SystemClock
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.base.model.LiveProgramCalendarInfo
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.util.concurrent.atomic.AtomicBoolean

internal class CancellableProgramCalendarCallback(private val listener: ProgramCalendarListener?) :
    ProgramCalendarListener {

    /**
     * Uptime from elapsedRealtime, so logged durations ignore wall-clock changes.
     */
    private val startTime: Long
    /**
     * Atomic so a cancel made on one thread is visible to the thread that delivers the response.
     */
    private val cancelled: AtomicBoolean

    init {
        startTime = SystemClock.elapsedRealtime()
        cancelled = AtomicBoolean(false)
    }

    override fun onSuccess(data: LiveProgramCalendarInfo) {
        val redirector = PatchRedirectCenter.getRedirector(33212, 2)
        if (redirector != null) {
            redirector.redirect(2, this, data)
            return
        }
        if (cancelled.get()) {
            return
        }

        val endTime = SystemClock.elapsedRealtime()
        Logger2.log("lifecycle", "Enter: success get news program calendar live info using " + (endTime - startTime) + " mills.")
        listener?.onSuccess(data)
    }

    override fun onError3(errorCode: Int?, errorMsg: String?) {
        val redirector = PatchRedirectCenter.getRedirector(33212, 3)
        if (redirector != null) {
            redirector.redirect(3, this, errorCode, errorMsg)
            return
        }
        if (cancelled.get()) {
            return
        }

        val endTime = SystemClock.elapsedRealtime()
        Logger2.log("lifecycle", "Enter: fail get news program calendar live info using " + (endTime - startTime) + " mills.")
        listener?.onError3(errorCode, errorMsg)
    }

    fun cancel() {
        val redirector = PatchRedirectCenter.getRedirector(33212, 4)
        if (redirector != null) {
            redirector.redirect(4, this)
            return
        }
        this.cancelled.set(true)
    }

}
