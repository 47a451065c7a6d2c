/*
 * Stores and serves a login token, keeping a per-suid map in the "NewsToken" preferences, a single
 * value in "NewsTokenV2", and an expired flag in its own preferences. Reads go through the static
 * getNewsToken. It returns empty when the feature switch is off, the main account is HUAWEI or a
 * force-reset switch is set. Otherwise it reads the single value or the per-suid entry, depending
 * on a remote switch. setNewsToken writes both stores and notifies callbacks, and clearNewsToken
 * wipes both and resets the expired flag. Token state is guarded by the instance monitor through
 * @Synchronized and synchronized(instance), and subscribeEvents routes RxBus login and bind events
 * to re-login or re-auth handling.
 */
package com.tencent.news.oauth.newstoken

import android.content.Context
import android.text.TextUtils
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.newstoken.interfaces.TokenResultCallback
import com.tencent.news.oauth.newstoken.reauth.ReAuthHelper
import com.tencent.news.oauth.phone.PhoneLoginManager
import com.tencent.news.oauth.phone.PhoneUserInfoImpl
import com.tencent.news.oauth.phone.bind.BindLoginParams
import com.tencent.news.oauth.qq.QqLoginHelper
import com.tencent.news.oauth.rx.event.FlagMessageEvent
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.shareprefrence.LoginPreferences
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.oauth.weixin.WeixinManager
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils

class NewsTokenManager {

    /**
     * Clears v2 first, then replaces the per-suid map and wipes its preferences; resetting the
     * flag also publishes a FlagMessageEvent with false.
     */
    @Synchronized
    fun clearNewsToken() {
        log("clearNewsToken")
        clearNewsTokenV2()
        tokenCache = hashMapOf()
        getNewsTokenPrefs().edit().clear().apply()
        setTokenExpired(false)
    }

    @Synchronized
    fun clearNewsTokenV2() {
        log("clearNewsTokenV2")
        // Empty rather than null, so the next getNewsTokenV2 reloads from preferences, which the
        // next line clears, giving "".
        cachedToken = ""
        getNewsTokenV2Prefs().edit().clear().apply()
    }

    fun removeListener(callback: TokenResultCallback?) {
        if (callback == null) return
        listeners.remove(callback)
    }

    /**
     * Debug override read from "sp_config"; outside debug mode this is always false.
     */
    fun isDebugEnableNewsToken() = if (AppUtil.isDebugMode()) {
        getConfigPrefs().getBoolean("debug_enable_news_token", false)
    } else {
        false
    }

    /**
     * True only when token1 is non-blank and differs from token2 ignoring case: ("Abc","abc") is
     * false, ("Abc",null) is true, (null,"x") is false.
     */
    fun isDifferentToken(token1: String?, token2: String?) =
        !token1.isNullOrBlank() && !token1.equals(token2, true)

    fun isDebugForceResetNewsToken() = if (AppUtil.isDebugMode()) {
        getConfigPrefs().getBoolean("debug_force_reset_news_token", false)
    } else {
        false
    }

    @Synchronized
    fun setNewsTokenV2(token: String?) {
        // A null token also replaces the cached value; SharedPreferences treats putString with
        // null as removing the key, so later reads fall back to "".
        cachedToken = token
        log("setNewsTokenV2")
        getNewsTokenV2Prefs().edit().putString("newsToken", cachedToken).apply()
    }

    private fun getConfigPrefs() = AppUtil.getSharedPreferences(
        "sp_config", Context.MODE_PRIVATE
    )

    fun addListener(callback: TokenResultCallback?) {
        if (callback == null) return
        listeners.add(callback)
    }

    fun setTokenExpired(tokenExpired: Boolean) {
        getExpiredPrefs().edit().putBoolean("expired", tokenExpired).apply()
        // Publishes on every call, even when the stored value does not change.
        RxBus.getDefault().publish(FlagMessageEvent(tokenExpired, "MAIN"))
    }

    private fun getExpiredPrefs() = AppUtil.getSharedPreferences(
        "NewsTokenExpired", Context.MODE_PRIVATE
    )

    @Synchronized
    private fun getNewsTokenV2(): String? {
        // The in-memory value wins when non-empty; otherwise it lazily loads from "NewsTokenV2"
        // with "" as the default.
        if (cachedToken.isNullOrEmpty()) {
            cachedToken = getNewsTokenV2Prefs().getString("newsToken", "")
        }
        return cachedToken
    }

    private fun getNewsTokenPrefs() = AppUtil.getSharedPreferences(
        "NewsToken", Context.MODE_PRIVATE
    )

    private fun getNewsTokenV2Prefs() = AppUtil.getSharedPreferences(
        "NewsTokenV2", Context.MODE_PRIVATE
    )

    @Synchronized
    fun setNewsToken(token: String?) {
        // 同时写入v1和v2
        setNewsTokenV2(token)

        // The v2 write has already happened, so with an empty suid the token is still readable
        // through the direct path, while the per-suid store and listeners are skipped.
        val suid = SuidFetcher.getInstance().suid
        if (TextUtils.isEmpty(suid)) {
            log("setNewsToken fail, suid invalid,")
            return
        }
        tokenCache[suid] = token
        log("setNewsToken $suid")
        getNewsTokenPrefs().edit().putString(suid, token).apply()
        // Listeners run while the lock is held; null entries are skipped by the safe call.
        listeners.forEach {
            it?.onResult(token)
        }
    }

    /**
     * Starts a fresh QQ or phone login on the top activity, or refreshes the WX access token, each
     * passing true; other account strings do nothing.
     */
    fun logoutByType(account: String) {
        when (account) {
            "QQ" ->
                QqLoginHelper.getInstance().startLogin(ScreenUtils.getTopActivity(), true)
            "WX" ->
                WeixinManager.getInstance().doRefreshAccessToken(null, true)
            "PHONE" ->
                PhoneLoginManager.getInstance().startLogin(ScreenUtils.getTopActivity(), true)
        }
    }

    companion object {
        /**
         * The companion's switches are assigned only in its init block, so remote switch changes
         * are not seen for the rest of the process.
         */
        val instance by lazy { NewsTokenManager() }

        // newsToken功能开关，关闭时读取newsToken返回空，且不监听登录事件。
        private var enableNewsToken = false
        /**
         * When true, getNewsToken reads only the single v2 value and never looks at suid.
         */
        private var enableReadNewsTokenDirect = false
        private var tokenCache = hashMapOf<String, String?>()
        private var cachedToken: String? = ""
        private var listeners = mutableListOf<TokenResultCallback?>()

        init {
            // Enabled if the remote switch (default true) or the debug override is on.
            enableNewsToken = (RDConfig.getSwitch("enable_news_token", true, true) ||
                NewsTokenManager.instance.isDebugEnableNewsToken())
            enableReadNewsTokenDirect = RDConfig.getSwitch("enable_read_news_token_direct", true, true)
        }

        /**
         * With the feature disabled getNewsToken returns "", so this is always false.
         */
        @JvmStatic
        fun isLoggedIn(): Boolean = !TextUtils.isEmpty(getNewsToken()) && !isTokenExpired()

        @JvmStatic
        fun log(msg: String) {
            // Every message is logged at error level under the tag "newsToken".
            LogFacade.error("newsToken", msg)
        }

        @JvmStatic
        fun isTokenExpired(): Boolean {
            return instance.getExpiredPrefs().getBoolean("expired", false)
        }

        @JvmStatic
        fun isNewsTokenEnabled(): Boolean {
            return enableNewsToken
        }

        @JvmStatic
        fun getTokenStatus(): Map<String, String> {
            // Example: enabled, token present and not expired gives enable_news_token=1,
            // news_token=1, news_token_expired=0.
            val map = HashMap<String, String>()
            map["enable_news_token"] = if (enableNewsToken) "1" else "0"
            map["news_token"] = if (TextUtils.isEmpty(getNewsToken())) "0" else "1"
            map["news_token_expired"] = if (isTokenExpired()) "1" else "0"
            return map
        }

        @JvmStatic
        fun getNewsToken(): String? {
            // Returns inside this inline block exit getNewsToken directly and release the lock.
            return synchronized(instance) {
                val mgr = instance
                if (!enableNewsToken) return ""

                // 华为默认登录账户，过滤掉
                val mainAccount = LoginPreferences.getMainAccount()
                if ("HUAWEI".equals(mainAccount, true)) {
                    return ""
                }

                // Force reset only hides the token; stored values stay and reappear once the
                // switch is off.
                if (RDConfig.getSwitch("force_reset_newstoken", false)
                    || mgr.isDebugForceResetNewsToken()
                ) return ""

                if (enableReadNewsTokenDirect) {
                    return mgr.getNewsTokenV2()
                }

                val suid = SuidFetcher.getInstance().suid
                if (TextUtils.isEmpty(suid)) return ""

                // A blank cached entry counts as a miss, so it is re-read from preferences; the
                // result, even "", is stored back in the map.
                var token = tokenCache[suid]
                if (!token.isNullOrBlank()) return token

                tokenCache[suid] = mgr.getNewsTokenPrefs().getString(suid, "")
                return tokenCache[suid]
            }
        }

        @JvmStatic
        fun clearTokenIfLoggedOut(account: String) {
            // Clears only when the logged-out account was the last one. For example, a QQ logout
            // with phone and WX both logged out clears the token, but it is kept if WX is still
            // logged in. Unknown accounts never clear.
            val shouldClearToken = when (account) {
                "QQ" -> {
                    !(PhoneUserInfoImpl.isLogin() || WeixinSpHelper.getOAuth().hasLogin())
                }
                "WX" -> {
                    !(PhoneUserInfoImpl.isLogin() ||
                        QQUserInfoCache.getInstance().qqUserInfo.hasLogin())
                }
                "PHONE" -> {
                    !(QQUserInfoCache.getInstance().qqUserInfo.hasLogin() ||
                        WeixinSpHelper.getOAuth().hasLogin())
                }
                else -> false
            }

            if (shouldClearToken) {
                instance.clearNewsToken()
            }
        }

        // App event.
        @JvmStatic
        fun subscribeEvents() {
            // Nothing is subscribed when the switch, fixed at companion init, is off.
            if (!enableNewsToken) return

            RxBus.getDefault().toObservable(LoginEvent::class.java)
                .subscribe { this.onLoginEvent(it) }
            RxBus.getDefault().toObservable(BindLoginParams::class.java)
                .subscribe { this.onBindEvent(it) }
        }

        fun onLoginEvent(event: LoginEvent) {
            val account = event.account
            val type: Int = event.eventType
            // Only eventType 0 leads to logoutByType for the event's account, and only when extras
            // lack a true isBindingLogin.
            if (type == 0) {
                // 绑定登录过程中发出的事件不处理
                val extras = event.extras
                if (null != extras && extras.getBoolean("isBindingLogin")) {
                    return
                }

                instance.logoutByType(account)
            }
        }

        private fun onBindEvent(params: BindLoginParams) {
            // Non-binding params are ignored; showTips chooses between flushing and resetting
            // login info with the guide word.
            if (params.binding) {
                if (params.showTips) {
                    ReAuthHelper.flushLoginInfo(params.guideWord)
                } else {
                    ReAuthHelper.resetPreLoginInfo(params.guideWord)
                }
            }
        }
    }
}
