/*
 * Shows a tip of one style in the current alive activity through the default TipManagerApi.
 */
package com.tencent.news.ui.overlay

import android.os.Bundle
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.tips.api.TipManagerApi

class TipsDisplayTask(private val styleId: Int, private val args: Bundle) : OverlayDisplayable {
    override fun display(): Boolean {
        // The style is dismissed before showTip is called; if the service is missing, display
        // returns false.
        Services.get(TipManagerApi::class.java, "_default_impl_", null)?.dismiss(styleId)
        return Services.get(TipManagerApi::class.java, "_default_impl_", null)
            ?.showTip(ActivityMonitor.getCurrentAliveActivity(), styleId, args) ?: false
    }
}
