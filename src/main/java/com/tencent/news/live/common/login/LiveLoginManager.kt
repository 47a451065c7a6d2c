/*
 * Keeps the live SDK session in line with the host app's account. The host login type from
 * LoginProvider selects either an account login or a guest login. An existing SDK session is
 * reused when its id and token match. Each call also installs a no-login observer that asks the
 * provider to relogin. A successful relogin calls login(null) again, closing the loop. loginResult
 * holds the state from this instance's last successful SDK login and is handed back when a login
 * is skipped.
 */
package com.tencent.news.live.common.login

import android.widget.Toast
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.falco.base.libapi.login.LoginRequest
import com.tencent.falco.base.libapi.login.LoginState
import com.tencent.falco.base.libapi.login.LoginType
import com.tencent.falco.base.libapi.login.NoLoginObserver
import com.tencent.ilive.LiveSdkFacade
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.livesdk.accountengine.LoginCallback
import com.tencent.news.live.common.AppContextHolder
import com.tencent.news.live.common.hostUtils.HostLogUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceInfo2

/**
 * Live login manager which tries to login sdk with host application's user config.
 */
class LiveLoginManager {

    /**
     * Receives this manager so that a successful relogin can call back into login.
     */
    private val loginProvider: LoginProvider = LoginProviderImpl(this)
    /**
     * Set only by loginWithSdk callbacks and cleared on failure. It stays null when the session
     * was already established before this instance logged in.
     */
    private var loginResult: LoginState? = null

    /**
     * 登录（如果不是同一个账号，会重新登录）
     */
    fun login(callback: LoginCallback?) {
        // 判断登录态，若未登录或登录态不是同一个账号，则重新登录
        val loginType = loginProvider.getLoginType()
        // -1 means the host has no QQ, WeChat or phone login.
        if (loginType != -1) {
            val loginInfo = loginProvider.buildLoginInfo(loginType)
            // Reuse needs both an active SDK session and matching id and token. The request is
            // still re-sent to the SDK in that case.
            if (EngineManager.getInstance().getAccountEngine().isLoggedIn() && isSameLogin(loginInfo)) {
                LiveSdkFacade.setLoginRequest(loginInfo)
                Logger2.info("lifecycle", "Login: already login.")
                callback?.onSuccess(loginResult)
            } else {
                loginWithSdk(loginInfo, LoginCallbackTimer(callback))
            }
        } else {
            // When the host has no account, a non-guest SDK session is logged out so that it does
            // not outlive the host login.
            val sdkLoginType = EngineManager.getInstance().getAccountEngine()?.getLoginRequest()?.loginType
            if (sdkLoginType != null && sdkLoginType != LoginType.GUEST) {
                // 宿主未登录时退出sdk的非游客登录
                LiveSdkFacade.logout()
            }
            if (!EngineManager.getInstance().getAccountEngine().isLoggedIn()) {
                val id = createGuestLoginInfo()
                loginWithSdk(id, LoginCallbackTimer(callback))
            } else {
                Logger2.info("lifecycle", "Login: already login by guest.")
                callback?.onSuccess(loginResult)
            }
        }
        // Installed on every call, after the login attempt has been started.
        LiveSdkFacade.setNoLoginObserver { reason ->
            handleNoLogin(reason)
        }
    }

    private fun handleNoLogin(reason: NoLoginObserver.NoLoginReason) {
        // 登录中时不重复触发登录
        if (EngineManager.getInstance().getAccountEngine().isLoggingIn()) {
            HostLogUtils.log("plugin_audience_login", "sdk login busy...")
            return
        }
        loginProvider.relogin()
    }

    private fun loginWithSdk(info: LoginRequest, callback: LoginCallback?) {
        LiveSdkFacade.login(info, object : LoginCallback {
            override fun onFail(code: Int, msg: String) {
                // Cleared so that a later "already login" path does not return a stale state.
                loginResult = null
                HostLogUtils.log("plugin_audience_login", "sdk login failed... $code $msg" )
                // Failures with code -1 are only logged and passed on, while every other code also
                // shows the SDK message as a long toast.
                if (code != -1) {
                    Toast.makeText(
                        AppContextHolder.appContext,
                        msg,
                        Toast.LENGTH_LONG
                    ).show()
                }
                callback?.onFail(code, msg)
            }

            override fun onSuccess(result: LoginState?) {
                loginResult = result
                HostLogUtils.log("plugin_audience_login", "sdk login success..." )
                callback?.onSuccess(result)
            }
        })
    }

    private fun createGuestLoginInfo(): LoginRequest {
        // A null or empty device id gives the fixed id "guest_empty_id". For example, device id ""
        // yields id = token = "guest_empty_id".
        val deviceId = DeviceInfo2.getDeviceId(AppUtil.getGlobalApplication()) ?: ""
        val guestId = if (deviceId.isEmpty()) "guest_empty_id" else deviceId
        val guestInfo = LoginRequest()
        guestInfo.loginType = LoginType.GUEST
        guestInfo.uin = null
        guestInfo.id = guestId
        guestInfo.token = guestId
        guestInfo.isAnchor = false
        return guestInfo
    }

    // 判断当前已登录账号和login参数是否一致，若不一致则需重新登录
    private fun isSameLogin(login: LoginRequest?): Boolean {
        // Only id and token are compared, so a change of login type or uin alone does not trigger
        // a new login.
        if (login == null) return false
        val currentLogin = EngineManager.getInstance().getAccountEngine().getLoginRequest() ?: return false
        return currentLogin.id == login.id && currentLogin.token == login.token
    }
}
