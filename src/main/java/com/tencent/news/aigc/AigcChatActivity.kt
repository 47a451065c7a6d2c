package com.tencent.news.aigc

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.utils.FragmentUtils
import com.tencent.news.res.ResIds
import com.tencent.news.ui.NavActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(alias = ["6000"], path = ["/page/aigc/chat"])
class AigcChatActivity : NavActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(MsgStyleIds.aigcActSlide)
        // Runs after setContentView so the container view from the inflated layout exists when the
        // fragment is attached under the tag aigcFragment.
        FragmentUtils.addFragment(supportFragmentManager, AigcChatFragment(), ResIds.containerId, "aigcFragment")
    }

    /**
     * Registers the interceptor against this activity in the shared registry, and
     * removeSlideCaller below undoes it with the same pair.
     */
    override fun addSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor)
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    /**
     * Touch reporting brackets the real dispatch: the first call runs before dispatch with result
     * false, and the second runs after with the actual result. The value from super is returned
     * unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }
}
