/*
 * Hosts the verification-code input page for the route in its LandingPage annotation. On creation
 * it turns off slide-to-close, inflates the layout, pads the title bar and gives
 * InputVerifyCodeView the number from BindAccountHelper.getPhoneForBind(). The close button quits
 * the page. Any activity result is passed to SecurityVerifyHelper and then finishes the page. Most
 * methods first ask PatchRedirectCenter for a redirector under this class's id and their own
 * index; when one comes back, the call goes to it and the body is skipped. Touch dispatch and
 * configuration changes are also reported to EventCollector.
 */
package com.tencent.news.login.module

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.VisibleForTesting
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.login.module.utils.SecurityVerifyHelper
import com.tencent.news.login.module.view.InputVerifyCodeView
import com.tencent.news.oauth.phone.bind.BindAccountHelper
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.DrawableRes2
import com.tencent.news.res.ResIds
import com.tencent.news.ui.NavActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/phone/verifyNum/input"])
class InputVerifyCodeActivity : NavActivity() {
    /**
     * The constructor has no body of its own, so a returned redirector is only handed the new
     * instance and construction carries on.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6338, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6338, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
        // Sliding out is turned off before the layout is set. The title-bar padding must come
        // after setContentView, because findViewById needs the inflated layout.
        disableSlidingLayout(true)
        setContentView(LoginLayoutResIds.activityInputVerifyCode)
        ImmersiveHelper.applyPaddingOnce(findViewById(ResIds.titleBar), this, 1)
        // initView runs last because it looks up views that exist only once the content view is
        // set.
        initView()
    }

    override fun setCreatePendingTransition() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6338, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        overridePendingTransition(LoginIconResIds.iconPrimary, DrawableRes2.createExitAnim)
    }

    override fun setFinishPendingTransition() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6338, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
            return
        }
        overridePendingTransition(DrawableRes2.finishEnterAnim, LoginIconResIds.iconSecondary)
    }

    /**
     * Visible for tests so it can be called directly, but it still needs onCreate's setContentView
     * first; otherwise the close-button lookup finds no view.
     */
    @VisibleForTesting
    fun initView() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6338, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        findViewById<View>(ResIds.closeButton).setOnClickListener { view -> onCloseClicked(view) }
        findViewById<InputVerifyCodeView>(LoginViewResIds.inputVerifyCodeView)
            .apply {
                phoneNum = BindAccountHelper.getPhoneForBind()
            }
    }

    private fun onCloseClicked(view: View) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6338, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, view)
            return
        }
        // The quit is bracketed by the before and after click reports, so EventCollector records
        // the click around the close itself.
        EventCollector.getInstance().onViewClickedBefore(view)
        quitActivity()
        EventCollector.getInstance().onViewClicked(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6338, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), arrayOf<Any?>(this, requestCode, resultCode, data))
            return
        }
        // Any result closes this page, whatever its request or result code. finish() runs before
        // super.onActivityResult, so the base class handles the result with the activity already
        // finishing.
        SecurityVerifyHelper.handleVerifyResult(context, requestCode, resultCode, data)
        finish()
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun addSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor)
    }

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6338, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this, ev) as Boolean
        }
        // The touch is reported twice: before dispatch with a false result, and after it with the
        // value super returned, which is also what this method returns.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val handledRet: Boolean = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handledRet, false)
        return handledRet
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6338, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, newConfig)
            return
        }
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
