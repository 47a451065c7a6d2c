/*
 * Runs the phone-number login page. onCreate reads the launch extras, picks a separate theme for
 * quick login and inflates LoginWithPhoneNumView. It then seeds the privacy checkbox, reports the
 * page and subscribes to LoginEvent on RxBus until destroy. The view works through the
 * LoginUiCallback methods here: the loading calls share one lazily built ProgressDialog, and error
 * texts are toasted on the UI thread. Login types 0, 1 and 4 go through a LoginUtils finish call
 * and then finishLoginFlow, which sets result 101010 and quits; onActivityResult passes that code
 * on, so stacked pages close together. Most methods defer to a PatchRedirectCenter redirector when
 * one is returned.
 */
package com.tencent.news.login.module

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.activitymonitor.ScreenMarker
import com.tencent.news.autoreport.PageReport
import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.config.ExpConfigHelper
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.login.event.LoginEvent
import com.tencent.news.login.module.dialog.showPrivacyBubble
import com.tencent.news.login.module.utils.LoginUtils
import com.tencent.news.login.module.view.LoginWithGetPhoneNumView
import com.tencent.news.login.module.view.LoginWithPhoneNumView
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.OAuthStrings
import com.tencent.news.oauth.common.LoginUiCallback
import com.tencent.news.oauth.phone.LevelFlag
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Consumer
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.DrawableRes2
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.ui.NavActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.usergrowth.api.interfaces.H5DialogView
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog
import com.trello.rxlifecycle.android.ActivityEvent

@LandingPage(path = ["/phone/login/dialog"])
open class LoginWithPhoneNumActivity : NavActivity(), LoginUiCallback, ScreenMarker {

    /**
     * Static helpers that take the activity explicitly; retryLoginOnEvent is what the RxBus
     * subscription calls, so each LoginEvent ends in realView.retryLogin().
     */
    companion object {
        @JvmStatic
        private fun retryLoginOnEvent(_this: LoginWithPhoneNumActivity, loginEvent: LoginEvent) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 18.toShort())
            if (redirector != null) {
                redirector.redirect(18.toShort(), _this, loginEvent)
                return
            }
            _this.realView.retryLogin()
        }

        /**
         * Has no thread switch of its own; showErrorTips wraps it in runOnUiThread.
         */
        @JvmStatic
        private fun showToast5(text: String?) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 19.toShort())
            if (redirector != null) {
                redirector.redirect(19.toShort(), text)
                return
            }
            ToastHelper2.getInstance().showTip(text)
        }
    }

    /**
     * Both loading texts are set from resources in onCreate; reading them earlier, through
     * showLoadingDialog or getOrCreateLoadingDialog, would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var jumpTips: String
    private lateinit var loginTips: String
    /**
     * Built on first use by getOrCreateLoadingDialog and reused afterwards; hideLoadingDialog does
     * nothing while it is still null.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned in onCreate and read without a check by onDestroy and retryLoginOnEvent, so both
     * rely on onCreate having run its body.
     */
    private lateinit var realView: LoginWithPhoneNumView

    // 隐私同意框是勾选的吗
    private var privacyAllowed: Boolean = false

    //是否是闪验登录
    private var isQuickLogin: Boolean = false

    /**
     * Login source from the extras, -1 when absent; passed to the LoginUtils finish calls and to
     * the LevelFlag posted in onDestroy.
     */
    private var loginFrom = 0

    // 登录成功后是否显示toast
    private var isShowTips = false

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            // These match readIntentExtras' fallbacks; when a redirector takes the constructor
            // they are not assigned, and the fields keep 0 and false until the extras are read.
            loginFrom = -1
            isShowTips = true
        }
    }

    override fun getLoginActivity(): Activity {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this) as Activity
        }
        return this
    }

    override fun showLoadingDialog(style: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, style)
            return
        }
        // A finishing activity gets no dialog, so no window is shown over a page that is going
        // away.
        if (isFinishing) {
            return
        }
        val loadingDialog = getOrCreateLoadingDialog()
        // Style 2 shows the jump text; any other value, such as 1, shows the login text.
        val loadingTips = if (style == 2) {
            jumpTips
        } else {
            loginTips
        }
        loadingDialog.setMessage(loadingTips)
        loadingDialog.show()
    }


    override fun hideLoadingDialog() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this)
            return
        }
        progressDialog?.dismiss()
    }

    override fun showErrorTips(error: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, error)
            return
        }
        // Posted to the UI thread so the toast can be shown even when this callback runs on
        // another thread.
        runOnUiThread {
            showToast5(error)
        }
    }

    override fun onLoginSuccess(loginType: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this, loginType)
            return
        }
        // Only types 0, 1 and 4 close the page, each through its own LoginUtils call followed by
        // finishLoginFlow. Any other type, say 2, leaves the page open but is still saved below as
        // the last login type.
        when (loginType) {
            0 -> {
                LoginUtils.finishQqLogin(intent, this, loginFrom)
                finishLoginFlow()
            }
            1 -> {
                LoginUtils.finishWeixinLogin(intent, this, loginFrom)
                finishLoginFlow()
            }
            4 -> {
                LoginUtils.finishLoginResult(intent, this, loginFrom)
                finishLoginFlow()
            }
        }
        PrefsHelper.saveLastLoginType(loginType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, savedInstanceState)
            return
        }
        // Extras are read first because isQuickLogin picks the theme, and setTheme must precede
        // super.onCreate and setContentView to affect the inflated views.
        readIntentExtras()
        // 闪验登录使用单独的主题
        if (isQuickLogin) {
            setTheme(ResourceIdSubset.quickLoginTheme)
        }
        super.onCreate(savedInstanceState)
        disableSlidingLayout(true)
        setContentView(LoginLayoutResIds.activityLoginWithPhoneNum)
        ImmersiveHelper.applyPaddingOnce(findViewById(LoginViewResIds.phoneLoginRoot), this, 1)
        LoginHelper.resubscribeLoginEvent()
        // The texts are loaded before the view is initialised, so any loading dialog the view asks
        // for finds them set.
        loginTips = getResources().getString(OAuthStrings.loginLoadingTips)
        jumpTips = getResources().getString(OAuthStrings.jumpLoadingTips)
        realView = findViewById<LoginWithPhoneNumView>(LoginViewResIds.loginWithPhoneNumView).apply {
            // Receives the launch extras, which are null when the intent carries none.
            doInit(getIntent()?.extras)
        }
        findViewById<LoginWithGetPhoneNumView>(LoginViewResIds.resourceId077)
            .apply {
                // The checkbox starts from the login_privacy_allowed extra, false by default, and
                // its privacy bubble is anchored to the view's rootLayout.
                privacyCheckBox.setChecked(privacyAllowed)
                privacyCheckBox.showPrivacyBubble(rootLayout)
            }
        // Reporting and the LoginEvent subscription come after realView is assigned, since a retry
        // event calls straight into it.
        setPageInfo()
        subscribeLoginEvents()

        // 闪验登录时隐藏页面，直接开始闪验
        if (isQuickLogin) {
            // For quick login the page view is hidden and the login button's action runs at once
            // instead of waiting for a tap.
            ViewUtils.setVisibleOrGone(realView, false)
            realView.phoneView.dealLoginBtn()
        }
    }

    override fun onDestroy() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 17.toShort())
        if (redirector != null) {
            redirector.redirect(17.toShort(), this)
            return
        }
        super.onDestroy()
        hideLoadingDialog()
        // When the phone view asks for it, a LevelFlag with loginFrom and its re-auth flag is
        // posted before the presenter's pending login is cancelled.
        if (realView.phoneView.needPostBindEvent) {
            RxBus.getDefault().post(LevelFlag(loginFrom, realView.phoneView.isReAuth))
        }
        realView.getLoginPresenter().cancelLogin()
    }

    override fun onStop() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), this)
            return
        }
        super.onStop()
        // The dialog is dropped whenever the page stops; showLoadingDialog can show the same
        // instance again later.
        hideLoadingDialog()
    }

    private fun getOrCreateLoadingDialog(): ProgressDialog {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), this) as ProgressDialog
        }
        // Created once, with the login text, indeterminate and cancelable by the user. Later shows
        // only change the message.
        if (progressDialog == null) {
            progressDialog = ReportProgressDialog(this, ResourceIdSubset.progressDialogStyle).apply {
                setMessage(loginTips)
                isIndeterminate = true
                setCancelable(true)
            }
        }
        return progressDialog!!
    }

    /**
     * Synchronized on the activity, so overlapping success callbacks run these finish steps one at
     * a time.
     */
    @Synchronized
    private fun finishLoginFlow() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this)
            return
        }
        hideLoadingDialog()
        if (isShowTips) {
            ToastHelper2.getInstance().showDefault("登录成功")
        }
        // After a login the remote and experiment configs are refreshed. GrowthConsumer goes to
        // Services.callMayNull, and applying it dismisses the H5DialogView it receives.
        RemoteConfigHelper.getInstance().requestRemoteConfigThrottled()
        ExpConfigHelper.getInstance().requestConfig()
        Services.callMayNull(H5DialogView::class.java, GrowthConsumer())
        // 101010 is also the code onActivityResult looks for, so a caller of the same kind closes
        // in turn.
        setResult(101010)
        quitActivity()
    }

    override fun setPageInfo() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        super.setPageInfo()
        // Reports the page as pg_mobile_login_oneclick with the operation channel, the main
        // channel as tab_id and is_landing_page set to 0.
        PageReport.PageReportBuilder()
            .setPage(this, "pg_mobile_login_oneclick")
            .addParam(
                "chl_id",
                operationChannelId
            )
            .addParam(
                "tab_id",
                ChannelNavigator.getMainChannel()
            )
            .addParam("is_landing_page", 0)
            .reportNow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), arrayOf<Any?>(this, requestCode, resultCode, data))
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 101010 is forwarded and closes this page; any other result leaves it open.
        if (resultCode == 101010) {
            setResult(101010)
            quitActivity()
        }
    }

    private fun subscribeLoginEvents() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // retry reaches a destroyed view.
        RxBus.getDefault().toObservable(LoginEvent::class.java)
            .compose(bindUntilEvent<LoginEvent>(ActivityEvent.DESTROY))
            .subscribe { retryLoginOnEvent(this, it) }
    }

    private fun readIntentExtras() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
            return
        }
        // With no extras every field keeps its current value; with extras, each missing key falls
        // back to -1, true, false and false respectively.
        getIntent()?.extras?.let {
            loginFrom = it.getInt("com.tencent.news.login_from", -1)
            isShowTips = it.getBoolean("com.tencent.news.login_is_show_tips", true)
            privacyAllowed = it.getBoolean("login_privacy_allowed", false)
            isQuickLogin = it.getBoolean("isQuickLogin", false)
        }
    }

    override fun setCreatePendingTransition() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }
        overridePendingTransition(LoginIconResIds.iconPrimary, DrawableRes2.createExitAnim)
    }

    override fun setFinishPendingTransition() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }
        overridePendingTransition(DrawableRes2.finishEnterAnim, LoginIconResIds.iconSecondary)
    }

    override fun addSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor)
    }

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }

    /**
     * True, disabling replacement, exactly when immersive mode is allowed for this activity.
     */
    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 21.toShort())
        if (redirector != null) {
            return redirector.redirect(21.toShort(), this, ev) as Boolean
        }
        // Reported before dispatch with a false result and after it with the real one, which is
        // returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val handledRet: Boolean = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handledRet, false)
        return handledRet
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6348, 20.toShort())
        if (redirector != null) {
            redirector.redirect(20.toShort(), this, newConfig)
            return
        }
        // The base class handles the change before EventCollector is informed.
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    /**
     * Consumer given to Services.callMayNull in finishLoginFlow; apply routes through
     * consumeGrowthApi, which dismisses the received H5DialogView.
     */
    private class GrowthConsumer : Consumer<H5DialogView> {
        init {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6347, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            }
        }

        override fun apply(data: H5DialogView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6347, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, data)
                return
            }
            consumeGrowthApi(data)
        }

        private fun consumeGrowthApi(growthService: H5DialogView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6347, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this, growthService)
                return
            }
            growthService.dismiss()
        }
    }
}
