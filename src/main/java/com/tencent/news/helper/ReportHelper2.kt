/*
 * Logs an error-level message when needReport is true, and in debug mode can also show it as a
 * toast.
 */
package com.tencent.news.helper

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.vip.VipPayPrefs

object ReportHelper2 {
    /**
     * report event if necessary, use [ToastHelper2] to display the message
     *
     */
    fun reportEvent(tag: String, message: String, needReport: Boolean = true, isDebugUseToast: Boolean = AppUtil.isDebugMode()) {
        // Both branches log the same way; the debug branch only adds a toast when the debug status
        // switch is on.
        return if (isDebugUseToast) {
            if (VipPayPrefs.isDebugStatusSwitch()) {
                ToastHelper2.getInstance().showIfEnabled(message)
            }
            reportIfEnabled(needReport, tag, message)
        } else {
            reportIfEnabled(needReport, tag, message)
        }
    }

    private fun reportIfEnabled(needReport: Boolean, tag: String, message: String) {
        if (needReport) {
            AppEnv.getLogger().e(tag, message)
        }
    }
}
