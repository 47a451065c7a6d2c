/*
 * Hosts a sliding panel page whose content comes from a new PublishAgreementPageController made on
 * each getPageController call. Slide interceptors are added and removed through
 * SlideInterceptorRegistry, keyed on this activity. Touch and configuration events are reported to
 * EventCollector around the base handling.
 */
package com.tencent.news.activity

import android.content.res.Configuration
import android.view.MotionEvent
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.ui.slidingpanel.BaseSlidingPanelActivity
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/creation/activity/rule"])
class FloatHotActivityActivity : BaseSlidingPanelActivity() {
    override fun getPageController(): PublishAgreementPageController {
        return PublishAgreementPageController(this)
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun addSlideCaller(interceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor)
    }

    override fun removeSlideCaller(interceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor)
    }

    /**
     * EventCollector sees each touch twice: first before dispatch, with handled false and the last
     * flag true, then after dispatch with the real result. That result is also returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val handle = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handle, false)
        return handle
    }

    /**
     * The collector is told only after the base class has applied the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
