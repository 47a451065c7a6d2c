/*
 * Transparent variant of the phone-number login screen, opened on its own route. It registers
 * slide interceptors with the per-activity registry and lets the immersive check decide
 * disableReplace. Touch and configuration events are passed to EventCollector around the base
 * handling.
 */
package com.tencent.news.login.module

import android.content.res.Configuration
import android.view.MotionEvent
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/phone/login/dialog/transparent"])
class LoginWithPhoneNumTransparentActivity : LoginWithPhoneNumActivity() {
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
     * EventCollector is called once before dispatch with (false, true), then after with super's
     * real result and false. The value returned is exactly what super produced.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

}
