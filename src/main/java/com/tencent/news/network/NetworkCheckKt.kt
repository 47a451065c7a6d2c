/*
 * Network helpers: a read-once switch for an HTTP/2 read timeout, a connectivity check that warns
 * the user when offline, the warning toast itself, and a test for whether a command result carries
 * a network response. Each function first asks PatchRedirectCenter for a redirector; if one
 * exists, its result replaces the local body. The switch is computed once, when the file's class
 * is initialized, so later config changes do not reach it.
 */
@file:JvmName("NetworkCheckKt")

package com.tencent.news.network

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.netstatus.NetStatusHelper

@JvmField
val http2ReadTimeoutEnabled: Boolean = initHttp2ReadTimeoutEnabled()

fun getHttp2ReadTimeoutEnabled(): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(34939, 3.toShort())
    if (redirector != null) {
        return redirector.redirect(3.toShort()) as Boolean
    }
    return http2ReadTimeoutEnabled
}

fun checkNetworkAvailable(): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(34939, 1.toShort())

    var result = false
    if (redirector != null) {
        result = redirector.redirect(1.toShort()) as Boolean
    } else {
        result = true
        if (!NetStatusHelper.isConnected()) {
            // The tip is posted to the TaskBridge dispatcher, not shown inline, so the caller gets
            // false at once and the toast appears asynchronously.
            TaskBridge.getDispatcher().post {
                showNetworkErrorTip()
            }
            result = false
        }
    }
    return result;
}

fun showNetworkErrorTip() {
    val redirector = PatchRedirectCenter.getRedirector(34939, 4.toShort())
    if (redirector != null) {
        redirector.redirect(4.toShort())
    } else {
        ToastHelper2.getInstance().showTip(AppUtil.getGlobalApplication().getString(ResourceIdTable.networkErrorTip))
    }
}

fun isResponseEmpty(commandResult: CommandResult<*>?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(34939, 2.toShort())
    var result: Boolean;
    if (redirector != null) {
        result = redirector.redirect(2.toShort(), commandResult) as Boolean
    } else {
        // A null at any step (result, builder, response or networkResponse()) counts as empty; for
        // example, isResponseEmpty(null) returns true.
        result = commandResult?.builder?.response?.networkResponse() == null
    }
    return result;
}

// Under an active patch the switch keeps its default value (false).
private fun initHttp2ReadTimeoutEnabled(): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(34939, 5.toShort())
    var result = false;
    if (redirector != null) {
        redirector.redirect(5.toShort())
    } else {
        // If the remote config has no value for this key, the switch falls back to false.
        result = RDConfig.getLegacySwitch("opt_http2_read_timeout", false)
    }
    return result;
}
