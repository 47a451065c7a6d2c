/*
 * Boot task whose body, per its own comments, runs on going to background: it resets
 * StartFromManager state, calls LaunchTimer.showToastForScheme with false, clears
 * PendingPropertiesCache, then releases native audio resources. A non-null redirector replaces the
 * body.
 */
package com.tencent.news.system.applifecycle.background.serialtasks

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.audioplay.manager.AudioPlayerManager
import com.tencent.news.boot.BootTask
import com.tencent.news.performance.PendingPropertiesCache
import com.tencent.news.startup.report.LaunchTimer
import com.tencent.news.startup.utils.StartFromManager

class BgResetTask : BootTask("BgResetTask") {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15162, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override fun execute() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15162, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
            return
        }
        //退后台，重置startFrom
        StartFromManager.resetStartTimestamp()
        // The label tags this reset as coming from the background switch.
        StartFromManager.resetState("【退后台】")
        LaunchTimer.showToastForScheme("icon", false)
        //退后台，清空性能buffer
        PendingPropertiesCache.clear()
        // runCatching swallows any exception from the audio release, so a failure there cannot
        // escape execute; it runs after the resets.
        runCatching {
            AudioPlayerManager.getInstance().releaseNativeResources()
        }
    }
}
