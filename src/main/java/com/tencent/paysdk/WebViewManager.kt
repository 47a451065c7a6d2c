package com.tencent.paysdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tencent.paysdk.api.ApiProvider
import com.tencent.paysdk.api.IAuthSdkProvider
import com.tencent.paysdk.log.ILogger
import com.tencent.paysdk.api.PayBridge
import com.tencent.paysdk.api.IUserInfoProvider
import com.tencent.paysdk.api.WebView2
import com.tencent.paysdk.api.WebViewContainer
import com.tencent.paysdk.util.PaySdkUtil
import java.util.WeakHashMap

/**
 * Stand-in for the video pay SDK's entry point (pay/auth service, not rebuilt): keeps the host's
 * provider, the login state the host reports (told on to the auth state listeners), the pay-login
 * callback and which container each web view is attached to. It opens no pay flow of its own and
 * grants nothing.
 */
object WebViewManager {

    /** Main-thread handler; page loads are posted to it. */
    val handler = Handler(Looper.getMainLooper())

    private var provider: IAuthSdkProvider? = null
    /** null until the host reports a login result. */
    private var loggedIn: Boolean? = null
    private var payLoginCallback: ((Int, String?, String?, String?, String?) -> Unit)? = null
    private val containers = WeakHashMap<WebView2, WebViewContainer>()

    /**
     * A new bridge for one player of [provider]; it answers every auth as not paid.
     */
    @JvmStatic
    fun createPlayer(provider: ApiProvider): PayBridge = UnpaidPayBridge(provider)

    /** The logger the host gave with [initWith]; null before that. */
    @JvmStatic
    fun logger(): ILogger? = provider?.logger

    @JvmStatic
    fun initWith(provider: IAuthSdkProvider) {
        this.provider = provider
    }

    /**
     * A login while signed in already is a new auth source (a new video ticket) of the account;
     * otherwise the signed-in state changed. The auth state listeners are told either.
     */
    @JvmStatic
    fun notifyLoginSuccess() {
        val wasLoggedIn = loggedIn == true
        loggedIn = true
        val userInfo = provider?.userInfo
        val source = userInfo?.getUserInfo()
        if (wasLoggedIn && userInfo != null && source != null) {
            val type = userInfo.type()
            PaySdkUtil.notifySourceChanged(type.ordinal, type.name, source.getVUserId(), source.getOpenId(), source.getAccessToken())
        } else if (!wasLoggedIn) {
            PaySdkUtil.notifyLoginChanged(true)
        }
    }

    @JvmStatic
    fun notifyLoginFail() {
        val wasLoggedIn = loggedIn == true
        loggedIn = false
        if (wasLoggedIn) {
            PaySdkUtil.notifyLoginChanged(false)
        }
    }

    @JvmStatic
    fun notifyLogout() {
        loggedIn = false
        PaySdkUtil.notifyLoginOut()
    }

    @JvmStatic
    fun setPayLoginCallback(callback: ((Int, String?, String?, String?, String?) -> Unit)?) {
        payLoginCallback = callback
    }

    /**
     * Cookies of the signed-in user for the pay pages; empty before initWith, after a reported
     * logout or failed login, and while the user has no video user id.
     */
    @JvmStatic
    fun getCookieList(): List<String> {
        val userInfo = provider?.userInfo ?: return emptyList()
        val source = userInfo.getUserInfo() ?: return emptyList()
        if (loggedIn == false || source.getVUserId().isNullOrEmpty()) return emptyList()
        val cookies = ArrayList<String>()
        cookies += "vuserid=" + source.getVUserId().orEmpty()
        cookies += "vusession=" + source.getVUserSession().orEmpty()
        when (userInfo.type()) {
            IUserInfoProvider.UserType.QQ -> {
                cookies += "main_login=qq"
                cookies += "uin=" + source.getQQUin().orEmpty()
                cookies += "skey=" + source.getQQSkey().orEmpty()
            }
            IUserInfoProvider.UserType.WX -> {
                cookies += "main_login=wx"
                cookies += "appid=" + source.getAppId().orEmpty()
                cookies += "openid=" + source.getOpenId().orEmpty()
                cookies += "access_token=" + source.getAccessToken().orEmpty()
            }
            else -> {}
        }
        return cookies
    }

    /**
     * A new host web view for a pay page, or null before initWith.
     */
    @JvmStatic
    fun getWebView(context: Context): WebView2? {
        return provider?.getWebAuth()?.createWebView(context)
    }

    /**
     * Binds the web view to its container (cookies synced first) and tells the container's
     * lifecycle that the page was created and attached.
     */
    @JvmStatic
    fun attachWebView(webView: WebView2, container: WebViewContainer) {
        containers[webView] = container
        val lifecycle = container.webViewLifecycle()
        val attach = {
            lifecycle.onCreate()
            lifecycle.onAttach()
        }
        val webProvider = provider?.getWebAuth()
        if (webProvider == null) {
            attach()
        } else {
            webProvider.syncCookies { handler.post(attach) }
        }
    }
}
