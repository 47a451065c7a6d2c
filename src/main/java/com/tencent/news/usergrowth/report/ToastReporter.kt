/*
 * Reports exposures and clicks of a toast as Beacon events keyed by task and activity ids. The
 * object's init only notifies a redirector, and each function sends one event unless a redirector
 * takes the call.
 */
package com.tencent.news.usergrowth.report

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.report.beaconreport.BeaconEventBuilder

object ToastReporter {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12427, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * taskId may be null and is passed to put2 as is; actId is always non-null.
     */
    fun reportToastExpose(taskId: String?, actId: String) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12427, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, taskId, actId)
            return
        }
        BeaconEventBuilder("gh_vqq_toast_expose")
            .put2("task_id", taskId)
            .put2("actid", actId)
            .report()
    }

    /**
     * Uses the same two keys as the exposure report, so the two events can be matched by task and
     * activity id.
     */
    fun reportToastClick(taskId: String?, actId: String) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12427, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, taskId, actId)
            return
        }
        BeaconEventBuilder("gh_vqq_toast_click")
            .put2("task_id", taskId)
            .put2("actid", actId)
            .report()
    }
}
