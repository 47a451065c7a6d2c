/*
 * A debug screen reached through the route path. It reuses the base RFix dev activity and reports
 * touch and configuration events to EventCollector around the normal handling.
 */
package com.tencent.news.rfix

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.rfix.lib.dev.AbsRFixDevActivity

@LandingPage(path = ["/settings/rfix_debug"])
class RFixDebugActivity : AbsRFixDevActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The collector is called twice: before dispatch with result false and last flag true, then
     * after dispatch with the real result and flag false. The super call must stay between them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
