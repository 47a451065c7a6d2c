/*
 * Holds per-level log switches and flags for trimming a log share. Each level getter and setter
 * first asks PatchRedirectCenter with its own index and, when a redirector exists, defers to it
 * instead of the backing field. Only error logging starts on, and LogSwitches reads these levels
 * with null handled.
 */
package com.tencent.news.utils.log

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class LogConfig {

    var traceEnabled: Boolean = false
        get() { PatchRedirectCenter.getRedirector(37326, 2)?.let { return it.redirect(2, this) as Boolean }; return field }
        set(value) { PatchRedirectCenter.getRedirector(37326, 3)?.let { it.redirect(3, this, value); return }; field = value }

    var debugEnabled: Boolean = false
        get() { PatchRedirectCenter.getRedirector(37326, 4)?.let { return it.redirect(4, this) as Boolean }; return field }
        set(value) { PatchRedirectCenter.getRedirector(37326, 5)?.let { it.redirect(5, this, value); return }; field = value }

    var infoEnabled: Boolean = false
        get() { PatchRedirectCenter.getRedirector(37326, 8)?.let { return it.redirect(8, this) as Boolean }; return field }
        set(value) { PatchRedirectCenter.getRedirector(37326, 9)?.let { it.redirect(9, this, value); return }; field = value }

    var errorEnabled: Boolean = false
        get() { PatchRedirectCenter.getRedirector(37326, 6)?.let { return it.redirect(6, this) as Boolean }; return field }
        set(value) { PatchRedirectCenter.getRedirector(37326, 7)?.let { it.redirect(7, this, value); return }; field = value }

    /** Files left out of a log share that was too big: old days, large files, crash dumps, extra logs. */
    var skipOldLogs: Boolean = false
    var skipLargeLogs: Boolean = false
    var skipCrashLogs: Boolean = false
    var skipExtraLogs: Boolean = false

    /**
     * This block runs after the property initializers, so errorEnabled is already false here and
     * the setter then turns it on, itself checking index 7. When index 1 has a redirector, the
     * defaults are left to that redirector.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(37326, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        } else {
            errorEnabled = true
        }
    }
}
