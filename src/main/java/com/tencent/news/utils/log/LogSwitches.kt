/*
 * Null-safe readers of the LogConfig level switches: a missing config reports every level as off.
 */
@file:JvmName("LogSwitches")

package com.tencent.news.utils.log

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

fun isTraceEnabled(logConfig: LogConfig?): Boolean {
    PatchRedirectCenter.getRedirector(37327, 1)?.let { return it.redirect(1, logConfig) as Boolean }
    return logConfig?.traceEnabled ?: false
}

fun isDebugEnabled(logConfig: LogConfig?): Boolean {
    PatchRedirectCenter.getRedirector(37327, 2)?.let { return it.redirect(2, logConfig) as Boolean }
    return logConfig?.debugEnabled ?: false
}

fun isErrorEnabled(logConfig: LogConfig?): Boolean {
    PatchRedirectCenter.getRedirector(37327, 3)?.let { return it.redirect(3, logConfig) as Boolean }
    // isErrorEnabled(null) is false, while for a new LogConfig with no redirector it is true,
    // because init turns error logging on.
    return logConfig?.errorEnabled ?: false
}

fun isInfoEnabled(logConfig: LogConfig?): Boolean {
    PatchRedirectCenter.getRedirector(37327, 4)?.let { return it.redirect(4, logConfig) as Boolean }
    return logConfig?.infoEnabled ?: false
}
