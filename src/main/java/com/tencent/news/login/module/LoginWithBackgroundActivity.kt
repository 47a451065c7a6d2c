/*
 * Login page that adds only small behaviour on top of LoginActivity; its route lists four
 * interceptors. It keeps slide interceptors in SlideInterceptorRegistry under this activity and
 * reports disableReplace as true exactly when ImmersiveChecker allows immersive mode. It forwards
 * touch dispatch and configuration changes to EventCollector. The two methods with a redirector
 * check hand over to it when PatchRedirectCenter returns one.
 */
package com.tencent.news.login.module

import android.content.res.Configuration
import android.view.MotionEvent
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.login.module.intercept.LoginInterceptHelper
import com.tencent.news.oauth.newstoken.reauth.ReAuthInterceptor
import com.tencent.news.oauth.phone.PhoneLoginSwitchInterceptor
import com.tencent.news.oauth.phone.bind.BindLoginInterceptor
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 带背景的登录页
 */
@LandingPage(
    path = ["/user/login/withbg"],
    interceptors = [
        ReAuthInterceptor::class,
        PhoneLoginSwitchInterceptor::class,
        LoginInterceptHelper::class,
        BindLoginInterceptor::class
    ]
)
class LoginWithBackgroundActivity : LoginActivity() {
    /**
     * Only passes the new instance to a redirector if one exists; construction goes on either way.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6346, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * These two registry calls, like disableReplace, never consult a redirector and act on every
     * call.
     */
    override fun addSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor)
    }

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6346, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, ev) as Boolean
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val handledRet: Boolean = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handledRet, false)
        return handledRet
    }

    /**
     * The base class applies the new configuration before EventCollector is told of it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6346, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, newConfig)
            return
        }
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
