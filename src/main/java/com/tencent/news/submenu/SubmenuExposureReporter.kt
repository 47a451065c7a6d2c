/*
 * Builds and sends a submenu exposure report under the tag given to the constructor; a
 * PatchRedirectCenter redirector can take over either the constructor or report().
 */
package com.tencent.news.submenu

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.report.ReportBuilder
import com.tencent.news.report.ReportSender

class SubmenuExposureReporter(reportTag: String) : ReportBuilder(reportTag) {
    init {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21310, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(1.toShort(), this, reportTag)
        }
    }

    override fun report() {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21310, 2.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(2.toShort(), this)
            return
        }
        // The report is built first and the base report() runs next; only then are context, tag
        // and properties sent through ReportSender, with false as the third argument.
        build()
        super.report()
        ReportSender.send(
            context, tag, false, properties
        )
    }
}
