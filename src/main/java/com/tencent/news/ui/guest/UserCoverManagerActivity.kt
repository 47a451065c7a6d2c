/*
 * Hosts the user cover selector page, registered as a router landing page, inside a sliding panel
 * activity. Slide interceptors are added and removed through SlideInterceptorRegistry, keyed by
 * this activity. Touch and configuration events are forwarded to EventCollector.
 */
package com.tencent.news.ui.guest

import android.content.res.Configuration
import android.view.MotionEvent
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.guest.controller.UserCoverSelectorPageController
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.ui.slidingpanel.BaseSlidingPanelActivity
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/user/guest/cover"])
class UserCoverManagerActivity : BaseSlidingPanelActivity() {

    override fun getPageController(): UserCoverSelectorPageController {
        // Builds a new controller on every call, bound to this activity.
        return UserCoverSelectorPageController(this)
    }

    override fun addSlideCaller(interceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor)
    }

    override fun disableReplace(): Boolean {
        // Replacement is disabled exactly when ImmersiveChecker allows immersive mode for this
        // activity.
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The collector is called before dispatch and again with the dispatch result, which is
        // returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun removeSlideCaller(interceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor)
    }
}
