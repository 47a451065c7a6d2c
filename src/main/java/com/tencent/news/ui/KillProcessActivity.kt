/*
 * A routed landing page that ends the app's own process. On creation it applies a custom
 * transition and schedules a kill of its own pid one second later. Until then, touch and
 * configuration events are reported to EventCollector.
 */
package com.tencent.news.ui

import android.content.res.Configuration
import android.os.Bundle
import android.os.Process
import android.view.MotionEvent
import com.tencent.news.ImageResIds
import com.tencent.news.basebiz.BaseBizActivity
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.component.DrawableIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 退出进程并退出
 */
@LandingPage(path = ["/settings/kill_process"])
class KillProcessActivity : BaseBizActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(ImageResIds.imageRes2, DrawableIds.ICON_05)

        // The kill runs no sooner than 1000 ms after onCreate, so onCreate returns and the window
        // can draw first; killing myPid takes down everything in this process.
        AppUtil.postToMainThreadDelayed({ Process.killProcess(Process.myPid()) }, 1000)
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        // EventCollector is called before dispatch with false as the result and again afterwards
        // with the real result, so the super call must stay between the two calls.
        val dispatchTouchEvent = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
