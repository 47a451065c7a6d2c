/*
 * Drives phone-number login. prepareLogin shows loading and asks PhoneTokenHolder for the device
 * number. It then opens the phone login dialog, or on failure the verification-code page, through
 * LoginHelper.startLoginRequest. Results come back into onLoginResult, which saves them. Normal
 * logins then load user info asynchronously before reporting success, while binding logins report
 * success at once. startLogin only refreshes the stored token, throttled by lastRefreshTime and
 * remote config. One shared instance is created lazily, as a PhoneTokenRefresher when news tokens
 * are enabled.
 */
package com.tencent.news.oauth.phone

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.MainAccountHelper
import com.tencent.news.oauth.common.BaseLoginHelper
import com.tencent.news.oauth.exception.LoginException
import com.tencent.news.oauth.newstoken.NewsTokenManager
import com.tencent.news.oauth.newstoken.phone.PhoneTokenRefresher
import com.tencent.news.oauth.phone.bind.BindAccountHelper
import com.tencent.news.oauth.phone.controller.LoginWithPhoneCallback
import com.tencent.news.oauth.phone.controller.OnGetPhoneNumListener
import com.tencent.news.oauth.phone.controller.PhoneAccountController
import com.tencent.news.oauth.phone.controller.PhoneTokenHolder
import com.tencent.news.oauth.phone.model.LoginPhoneResult
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.oauth.shareprefrence.SpLoginOrOutMonitor
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.oauth.rx.event.LoginEvent
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * 手机登录管理
 */
open class PhoneLoginManager : BaseLoginHelper() {

    /**
     * Login source from the latest onLoginResult call, returned by getLoginDetailType. It is empty
     * until the first result arrives.
     */
    private var loginFrom: String = ""
    /**
     * Elapsed-realtime milliseconds of the last token refresh started by startLogin or set through
     * setLastRefreshTime. The initial 0 means the first check compares against time since boot.
     */
    @Volatile
    private var lastRefreshTime: Long = 0

    companion object {
        @Volatile
        private var instance: PhoneLoginManager? = null

        @Synchronized
        fun getInstance(): PhoneLoginManager {
            if (instance == null) {
                synchronized(Companion::class.java) {
                    if (instance == null) {
                        // The subclass is picked once, at first access. A later change to the
                        // news-token switch does not replace the instance.
                        instance = if (NewsTokenManager.isNewsTokenEnabled()) PhoneTokenRefresher() else PhoneLoginManager()
                    }
                }
            }
            return instance!!
        }
    }

    private fun showPhoneLoginDialog(activity: Activity, bundle: Bundle) {
        showLoading()
        PhoneTokenHolder.requestPhoneLogin(object : OnGetPhoneNumListener {
            override fun onGetPhoneNum(phone: String) {
                hideLoading()
                val args = Bundle()
                args.putAll(bundle)
                // A missing bind flag defaults to false, which gives a login dialog rather than a
                // bind dialog.
                args.putString("phone_dialog_type", if (bundle.getBoolean("phone_login_is_bind_key", false)) "phone_dialog_type_bind" else "phone_dialog_type_login")
                // Quick login uses the transparent dialog page.
                args.putString("phone_login_page_key", if (isQuickLogin) "/phone/login/dialog/transparent" else "/phone/login/dialog")
                args.putBoolean("phone_login_need_loading", false)
                args.putBoolean("phone_login_need_to_mobile_page", true)
                args.putBoolean("isQuickLogin", isQuickLogin)

                LoginHelper.startLoginRequest(
                    LoginHelper.LoginRequest2(LoginSubscriber() as Subscriber<LoginEvent>)
                        .setLoginFrom(44)
                        .setActivity(activity)
                        .putExtras(args))
            }

            // A wrong provider, or any error getting the number, falls back to the
            // verification-code page, so the user still reaches a login screen.
            override fun onProviderWrong(errorNum: Int) {
                openVerCodeLogin(activity, bundle)
                hideLoading()
            }

            override fun onGetError(errMsg: String?) {
                openVerCodeLogin(activity, bundle)
                hideLoading()
            }
        }, isReAuth)
    }

    override fun startLogin(activity: Activity?, isReAuth: Boolean) {
        if (shouldRefreshToken(isReAuth)) {
            // The timestamp is set before the refresh starts, so a second call inside the interval
            // is refused even if the first refresh is still running.
            lastRefreshTime = SystemClock.elapsedRealtime()
            PhoneAccountController.refreshToken(6, LoginWithPhoneCallback(null, true))
        }
    }

    private fun openVerCodeLogin(activity: Activity?, extras: Bundle) {
        val args = Bundle()
        args.putAll(extras)
        args.putString("phone_login_page_key", "/phone/verCode/login")
        args.putBoolean("phone_login_need_loading", false)
        args.putBoolean("phone_login_need_to_mobile_page", true)
        LoginHelper.startLoginRequest(
            LoginHelper.LoginRequest2(LoginSubscriber() as Subscriber<LoginEvent>)
                .setLoginFrom(44)
                .setActivity(activity)
                .putExtras(args))
    }

    protected fun shouldRefreshToken(isReAuth: Boolean): Boolean {
        if (isReAuth) return true
        // The remote switch defaults to 1 (on), and any other value stops periodic refresh.
        // Re-auth returns true above regardless of the switch.
        val shouldRefresh: Boolean = RemoteValueConfig.getRemoteInt("login_with_phone_need_refresh_token", 1) == 1
        val refreshTokenDuration = RemoteValueConfig.getRemoteInt("login_with_phone_need_refresh_token_time", 3600000)
        // Example with the defaults: with a saved result and a last refresh 4000000 ms ago,
        // 4000000 >= 3600000 gives true; a refresh 1000000 ms ago gives false. With no saved
        // result it is always false.
        return shouldRefresh && PhoneLoginHelper.getCurrentLoginPhoneResult() != null && SystemClock.elapsedRealtime() - lastRefreshTime >= refreshTokenDuration
    }

    /**
     * @param loginFrom 登录来源
     * @param isBindingLogin 是否绑定登录
     * @param isAuth 是否重新授权
     */
    fun onLoginResult(result: LoginPhoneResult?, isBindingLogin: Boolean, isAuth: Boolean, loginFrom: String) {
        this.loginFrom = loginFrom

        // The flags are only ever set to true here, never cleared, so a flag from an earlier call
        // is still in force for later results. The flags are also copied into loginArgs, which
        // is created on demand.
        if (isBindingLogin) {
            this.isBindingLogin = true
            if (loginArgs == null) {
                loginArgs = Bundle()
            }
            loginArgs?.putBoolean("isBindingLogin", true)
        }
        if (isAuth) {
            this.isReAuth = true
            if (loginArgs == null) {
                loginArgs = Bundle()
            }
            loginArgs?.putBoolean("isReAuth", true)
        }
        BindAccountHelper.logBind("mIsBindingLogin=${this.isBindingLogin}")

        // A null or invalid result goes straight to the failure path without touching the cache.
        if (result != null && result.isValid) {
            showLoading()
            // A re-auth result is saved with isMainUser = false; any other result is saved with
            // true.
            PhoneLoginHelper.saveLoginResult(result, !isAuth)
            // Tests the field, not the parameter, so a binding flag kept from an earlier call also
            // skips the user-info fetch.
            if (!this.isBindingLogin) {
                MainAccountHelper.setLoginType("PHONE")
                fetchUserInfoAsync()
            } else {
                onLoginSucceeded() //绑定登录直接通知成功
            }
        } else {
            onLoginFailed()
        }
    }

    fun onLoginFailed() {
        // Reports with type 6, the same value that startLogin's refresh and PhoneLoginHelper use.
        handleLoginFail(6)
    }

    fun onLoginSucceeded() {
        onLoginSucceeded(6)
    }

    fun setLastRefreshTime(lastRefreshTime: Long) {
        // Replaces the throttle timestamp read by shouldRefreshToken.
        this.lastRefreshTime = lastRefreshTime
    }

    override fun logout(reason: Int) {
        // The base logout runs first, then the phone cache is cleared.
        super.logout(reason)
        PhoneLoginHelper.clearLoginState()
    }

    override fun prepareLogin(activity: Activity?, bundle: Bundle?) {
        super.prepareLogin(activity, bundle)
        // A finishing activity gets no dialog. A null bundle becomes an empty one so the extras
        // can still be copied.
        activity?.takeIf { !it.isFinishing }?.let { showPhoneLoginDialog(it, bundle ?: Bundle()) }
    }

    override fun getLoginDetailType(): String = loginFrom

    override fun getQuickLoginValue(): String? = "mobile"

    private fun fetchUserInfoAsync() {
        // defer builds the user-info request only at subscription. take(1) keeps the first
        // emission, and both outcomes are delivered on the main thread.
        Observable.defer { LoginHelper.userInfoMapper.call(PhoneUserInfoImpl) }.take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 { onUserInfoLoaded(it) }, { onLoginError(it) })
    }

    /**
     * The loaded user info is not used here; only the login time is recorded before success is
     * reported.
     */
    private fun onUserInfoLoaded(userInfo: Any?) {
        SpLoginOrOutMonitor.onLogin("monitor_login_phone", System.currentTimeMillis())
        onLoginSucceeded()
    }

    private fun onLoginError(throwable: Throwable) {
        // Uses the LoginException's tip when it is non-empty. Any other throwable, or an empty
        // tip, shows the generic failure text.
        var errorTip = ""
        if (throwable is LoginException) {
            errorTip = throwable.errorTips
        }
        if (errorTip.isNotEmpty()) {
            ToastHelper2.getInstance().showDefault(errorTip)
        } else {
            ToastHelper2.getInstance().showDefault("登录失败")
        }
        // Saved phone state is cleared before failure is reported, so a result stored by
        // onLoginResult does not outlive a failed user-info load.
        PhoneLoginHelper.clearLoginState()
        onLoginFailed()
    }

    /**
     * Subscriber attached to each login request started here. Success is ignored, and the other
     * callbacks just defer to AbsLoginSubscriber.
     */
    private class LoginSubscriber : AbsLoginSubscriber() {
        override fun onLoginSuccess(loginType: String?) {}

        override fun onLoginFailure(loginType: String?) {
            super.onLoginFailure(loginType)
        }

        override fun onLoginCancel() {
            super.onLoginCancel()
        }

        override fun onLoginCancelWithoutLogin() {
            super.onLoginCancelWithoutLogin()
        }

        override fun onLoginOut(loginType: String?) {
            super.onLoginOut(loginType)
        }
    }
}
