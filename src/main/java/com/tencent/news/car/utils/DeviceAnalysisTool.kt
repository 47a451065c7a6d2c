/*
 * Writes device diagnostics to the logs: the maximum open-file limit, the performance grade tag
 * from the app config, and the system screen width and height in dp. logDeviceInfo logs the first
 * two and then calls logScreenParams, so one call logs all three. Both methods, and the object's
 * init, hand off to a redirector when one is registered.
 */
package com.tencent.news.car.utils

import android.content.res.Resources
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.memory.Memory

object DeviceAnalysisTool {

    init {
        val patchRedirect = PatchRedirectCenter.getRedirector(11680, 1)
        patchRedirect?.redirect(1, this)
    }

    fun logDeviceInfo() {
        val patchRedirect = PatchRedirectCenter.getRedirector(11680, 2)
        if (patchRedirect != null) {
            patchRedirect.redirect(2, this)
            return
        }
        CarLog.logDebug("DeviceAnalysisTool", "max fd limit:" + Memory.getMaxOpenFiles())
        // A null gradeResult makes the safe call yield null, which string concatenation renders as
        // the text "null".
        CarLog.logDebug("DeviceAnalysisTool", "device performance:" + AppEnv.getConfig().gradeResult?.tag)
        logScreenParams()
    }

    fun logScreenParams() {
        val patchRedirect = PatchRedirectCenter.getRedirector(11680, 4)
        if (patchRedirect != null) {
            patchRedirect.redirect(4, this)
            return
        }
        LogUtils.logInfo("[car]-initAdaptParam", "|宽" + Resources.getSystem().configuration.screenWidthDp + "|高" + Resources.getSystem().configuration.screenHeightDp)
    }
}
