/*
 * Returns the ussn from the shared AppEventReporter instance, unless PatchRedirectCenter supplies
 * a redirector, in which case that redirector's result is returned as a Long.
 */
package com.tencent.qqlive.module.videoreport.report

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

fun getDtUssn(): Long {
    val iPatchRedirector = PatchRedirectCenter.getRedirector(34254, 1.toShort())
    return if (iPatchRedirector != null) iPatchRedirector.redirect(1.toShort()) as Long
    else AppEventReporter.getInstance().ussn
}
