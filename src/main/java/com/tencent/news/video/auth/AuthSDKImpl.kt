/*
 * Connects the app to a video pay SDK by implementing its provider interface as a single object,
 * handing it app, device, user and cookie helpers, and turning its requests into app actions. A
 * login request passes through account-type and consent dialogs to tryLogin, which either syncs an
 * existing QQ or WeChat login with WebViewManager or starts a new login whose failure, cancel and
 * logout results LoginCallback reports back. Auth URLs are routed to an app scheme, an in-player
 * web page or a generic item page. The context handed to the SDK comes from a weak reference set
 * through setAppContext, else the global application.
 */
package com.tencent.news.video.auth

import android.content.Context
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.AccountLogoutManager
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.ResIds
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.qnplayer.tvk.TvkSdkConfig
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.DialogGuardHelper
import com.tencent.news.utils.LongVideoSettings
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.DialogBuilder
import com.tencent.news.video.api.VideoPlayerControls
import com.tencent.news.video.auth.login.TencentVideoAuth
import com.tencent.news.video.auth.login.VideoTokenRefresher
import com.tencent.news.video.auth.webview.WebViewCookieFactory
import com.tencent.news.video.web.WebPageRouter
import com.tencent.paysdk.WebViewManager
import com.tencent.paysdk.api.IAppInfo
import com.tencent.paysdk.api.IAuthSdkProvider
import com.tencent.paysdk.api.IDeviceInfo
import com.tencent.paysdk.api.ILoginInfo
import com.tencent.paysdk.log.ILogger
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import rx.Subscriber

/**
 * Video pay SDK bridge: supplies app and device info, login, toasts and auth page routing.
 */
object AuthSDKImpl : IAuthSdkProvider {

    /**
     * Held weakly so that storing a context here does not keep it alive; null until setAppContext
     * is called.
     */
    private var appContext: WeakReference<Context>? = null

    /**
     * Registered once, when the object is first used; on token expiry it re-initialises the SDK
     * and then reports a successful login to it.
     */
    init {
        TencentVideoAuth.setExpireCallback {
            AuthSdkInitializer.initSdk(WebViewManager)
            WebViewManager.notifyLoginSuccess()
        }
    }

    private val appInfo: IAppInfo = object : IAppInfo {
        override fun getAppId(): String = TvkSdkConfig.getAppId()
        override fun getPlatform(): String = TvkSdkConfig.getPlatform()
    }

    /**
     * Used when the service lookup returns null, so getDeviceInfo never returns null.
     */
    private val deviceInfo: IDeviceInfo = Services.get(IDeviceInfo::class.java) ?: object : IDeviceInfo {
        override fun getGuid(): String = ""
        override fun getQimei36(): String = ""
        override fun getOmgId(): String = ""
    }

    override fun getAppInfo(): IAppInfo = appInfo

    override fun getContext(): Context {
        return appContext?.get() ?: AppUtil.getGlobalApplication()
    }

    /**
     * Accounts with default login type 4 or 5 first get a switch-account dialog, while others must
     * have agreed to the long-video terms before tryLogin runs.
     */
    override fun actionLogin(type: String) {
        val activity = ActivityMonitor.getCurrentActivity()
        if (UserInfoManager.getDefaultLoginType() == 4 ||
            UserInfoManager.getDefaultLoginType() == 5) {
            DialogBuilder.createDialogBuilder(activity)
                .setTitle(activity.getResources().getString(ResIds.loginTypeSwitchTitle))
                .setMessage("该功能暂不支持该登录方式，是否切换账号？")
                .setNegativeButton(activity.getResources().getString(ResourceIdTable.switchAccount)) { _, _ ->
                    AccountLogoutManager.logoutCurrentUser()
                    // Runs the whole check again after logout, so the login type test is repeated
                    // rather than going straight to tryLogin.
                    actionLogin(type)
                }
                .setPositiveButton(activity.getResources().getString(ResourceIdTable.btn_cancel), null)
                .create()
                .show()
        } else {
            if (LongVideoSettings.isAgreedTvLongVideo()) {
                tryLogin(type)
            } else {
                // tryLogin runs only from the confirm callback; with a null second callback,
                // declining does nothing.
                DialogGuardHelper.showConfirmDialog(activity, {
                    tryLogin(type)
                }, null)
            }
        }
    }

    override fun showToast(message: String) {
        ToastHelper2.getInstance().showIfEnabled(message)
    }

    override fun getLoginInfo(): ILoginInfo? {
        return null
    }

    override fun getDeviceInfo(): IDeviceInfo = deviceInfo

    private val userInfoProvider = AuthUserInfo()

    override val userInfo: AuthUserInfo
        get() = userInfoProvider

    override fun getWebAuth(): WebViewCookieFactory {
        return WebViewCookieFactory()
    }

    /**
     * Each read builds a new AuthLogger.
     */
    override val logger: ILogger?
        get() = AuthLogger()

    /**
     * Release builds always use the release server; debug builds read a "video_debug" preference,
     * which defaults to true.
     */
    override val isReleaseServer: Boolean
        get() {
            if (!AppUtil.isDebugMode()) return true
            return AppUtil.getSharedPreferences("video_debug", 0)
                .getBoolean("auth_sdk_release_server", true)
        }

    /**
     * URLs starting with "qqnews" go through the app router. Other URLs that the WebPageRouter
     * service wants opened externally, when the context is a video player, open as an in-player
     * page. Everything else opens as an item page carrying the URL.
     */
    override fun openAuthUrl(context: Context, url: String) {
        if (!WebPageRouter::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val router = Services.get(WebPageRouter::class.java, "_default_impl_", null)
        // A missing router service counts as false, which sends non-"qqnews" URLs to the item-page
        // branch.
        val shouldVip = router?.shouldOpenExternal(url) ?: false
        if (url.startsWith("qqnews")) {
            RouterFacade.requestFromString(context, url).navigate()
        } else if (shouldVip && isVideoContext(context)) {
            val videoContext = context as VideoPlayerControls
            // A player without half-page support drops the request without opening anything.
            if (!videoContext.supportHalfPage()) return
            videoContext.quitFullScreen()
            // The page is opened in a task posted to the dispatcher, after the player has been
            // asked to leave full screen.
            TaskBridge.getDispatcher().post {
                if (!WebPageRouter::class.java.isInterface) {
                    throw IllegalArgumentException("receiver must be interface")
                }
                val webRouter = Services.get(WebPageRouter::class.java, "_default_impl_", null)
                val dataStore = context as? DataStore
                // The top margin is 0 when the context is not a DataStore or holds no value for
                // the key.
                webRouter?.gotoWebPage(
                    context,
                    url,
                    (dataStore?.getValue(DataKey.AD_VIDEO_TOP_MARGIN) ?: 0) as Int,
                    videoContext.isHideTitle(),
                    videoContext.isTransparentBg()
                )
            }
        } else {
            val item = Item()
            item.setUrl(url)
            item.setArticletype("230")
            RouterFacade.requestForItem(context, item)
                .withString("video_auth_url", url)
                .navigate()
        }
    }

    /**
     * Does nothing until the user has agreed to the long-video terms, the same gate actionLogin
     * uses.
     */
    override fun refreshAuth() {
        if (!LongVideoSettings.isAgreedTvLongVideo()) {
            return
        }
        TencentVideoAuth.refreshToken()
    }

    private fun isVideoContext(context: Context): Boolean {
        return context is VideoPlayerControls
    }

    private class AuthLogger : ILogger {
        override fun i(tag: String?, message: String?) {
            writeInfo(tag, message)
        }

        override fun e(tag: String?, message: String?) {
            writeError(tag, message)
        }

        // Pay SDK logs are discarded.
        private fun writeInfo(tag: String?, message: String?) {
        }

        private fun writeError(tag: String?, message: String?) {
        }
    }

    @JvmStatic
    fun getInstance(): AuthSDKImpl = this

    @JvmStatic
    fun setAppContext(context: Context) {
        appContext = WeakReference(context)
    }

    /**
     * Forwards login failure, cancel and logout results to the pay SDK.
     */
    private class LoginCallback : AbsLoginSubscriber() {
        /**
         * LoginCallback is both subscribed to login events and passed as the request's subscriber
         * in tryLogin.
         */
        override fun onLoginSuccess(loginInfo: String?) {
            // Success is not forwarded from here.
        }

        override fun onLoginFailure(reason: String?) {
            super.onLoginFailure(reason)
            WebViewManager.notifyLoginFail()
        }

        override fun onLoginCancel() {
            super.onLoginCancel()
            WebViewManager.notifyLoginFail()
        }

        override fun onLoginOut(from: String?) {
            super.onLoginOut(from)
            WebViewManager.notifyLogout()
        }
    }

    /**
     * Type "qq" checks only the QQ cache, "wx" only the WeChat OAuth store, and any other type
     * accepts either.
     */
    private fun tryLogin(type: String) {
        val isQQ = "qq" == type
        val isWX = "wx" == type
        // The lazy checks only run when a branch reads them. For an unknown type, the WeChat check
        // is skipped when QQ is already available.
        val hasQqLogin by lazy { QQUserInfoCache.getInstance()?.getQQUserInfo()?.isAvailable() == true }
        val hasWxLogin by lazy { WeixinSpHelper.getOAuth()?.isAvailable() == true }
        val isLoggedIn = if (isQQ) hasQqLogin else if (isWX) hasWxLogin else hasQqLogin || hasWxLogin
        if (isLoggedIn) {
            // Already logged in: only sync the video auth state with the pay SDK.
            if (VideoTokenRefresher.isRecentlyRefreshed()) {
                WebViewManager.notifyLoginSuccess()
                return
            }
            VideoAuthChecker.checkAuth { auth ->
                if (auth) {
                    WebViewManager.notifyLoginSuccess()
                } else {
                    WebViewManager.notifyLoginFail()
                }
            }
            return
        }

        // A new subscriber for each attempt, registered for login events before the request
        // starts.
        val sub: LoginCallback = LoginCallback()
        LoginHelper.subscribeLoginEvent(sub as Subscriber<LoginEvent>)

        val request: LoginHelper.LoginRequest2 = LoginHelper.LoginRequest2(sub as Subscriber<LoginEvent>).setFlags(268435456)
        // The login source number depends on the requested type, with 18 used for any type other
        // than "qq" or "wx".
        if (isQQ) {
            request.setLoginFrom(17)
        } else if (isWX) {
            request.setLoginFrom(38)
        } else {
            request.setLoginFrom(18)
        }
        LoginHelper.startLoginRequest(request)
    }
}
