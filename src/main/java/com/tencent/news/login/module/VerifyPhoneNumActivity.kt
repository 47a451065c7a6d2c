/*
 * Screen on the verify-number route that shows the verify layout and closes as soon as any
 * activity result arrives, after handing that result to SecurityVerifyHelper. It switches off
 * sliding dismissal and uses custom enter and exit animations. Like the transparent login screen,
 * it registers slide interceptors per activity and reports touch and configuration events to
 * EventCollector.
 */
package com.tencent.news.login.module

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.tencent.news.activitymonitor.ScreenMarker
import com.tencent.news.login.module.utils.SecurityVerifyHelper
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.DrawableRes2
import com.tencent.news.res.ResIds
import com.tencent.news.ui.NavActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/phone/verifyNum"])
class VerifyPhoneNumActivity : NavActivity(), ScreenMarker {

    /**
     * Every result, whatever its request or result code, goes to the helper first and then closes
     * the screen. finish runs before super, so the base class still receives the result while the
     * activity is already finishing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SecurityVerifyHelper.handleVerifyResult(context, requestCode, resultCode, data)

        finish()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The sliding layout is disabled before content is set, so a swipe does not dismiss this
        // screen.
        disableSlidingLayout(true)

        setContentView(LoginColorResIds.verifyPhoneNumLayout)

        // This must come after setContentView, because contentRoot exists only once the layout is
        // inflated.
        ImmersiveHelper.applyPaddingOnce(findViewById<View>(ResIds.contentRoot), this, 1)
    }

    override fun setCreatePendingTransition() {
        overridePendingTransition(LoginIconResIds.iconPrimary, DrawableRes2.createExitAnim);
    }

    override fun setFinishPendingTransition() {
        overridePendingTransition(DrawableRes2.finishEnterAnim ,LoginIconResIds.iconSecondary);
    }

    override fun addSlideCaller(interceptor: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor)
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun removeSlideCaller(interceptor: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor)
    }

    /**
     * This is the same two-step EventCollector reporting as in the transparent login activity. The
     * returned value is super's own result.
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
