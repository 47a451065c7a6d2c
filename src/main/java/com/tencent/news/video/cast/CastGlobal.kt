/*
 * Coordinates one shared cast session, device scanning and login-driven user-info refresh for the
 * cast SDK. openSession initializes the SDK and the login subscription, then reuses or creates the
 * single CastSession held in session. startCastWithTimeout starts an SDK scan only when none is
 * running, routes scan events through castCallback to the session's device list widget via
 * currentListener, and posts stopRunnable on the main thread to end the search after the timeout.
 * release, reset and onSessionClosed tear down this shared state, and onSessionClosed ignores any
 * session that is not the current one.
 */
package com.tencent.news.video.cast

import android.content.Context
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.Credentials
import com.tencent.news.cast.api.DeviceSearchListener
import com.tencent.news.cast.CastLogger
import com.tencent.news.cast.CastManager
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.SchedulerDispatch.postMainDelayed
import com.tencent.news.extension.SchedulerDispatch.postNow
import com.tencent.news.extension.removeFromMain
import com.tencent.news.log.LogFacade
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnplayer.tvk.TvkSdkConfig
import com.tencent.news.utils.AppUtil
import com.tencent.news.video.auth.AuthSDKImpl
import com.tencent.paysdk.api.IUserInfoProvider
import kotlin.jvm.JvmStatic

object CastGlobal {
    var enabled: Boolean = false
    private var session: CastSession? = null
    private var subscribed: Boolean = false
    /**
     * Set when a scan starts and cleared by stopSearch; it keeps startCastWithTimeout from calling
     * startScan again while a scan is running.
     */
    private var listening: Boolean = false
    /**
     * Receives the scan events forwarded by castCallback; it is replaced on each
     * startCastWithTimeout call and is null when no session exists.
     */
    private var currentListener: DeviceSearchListener? = null

    // Ends the device search once the scan timeout has elapsed.
    private val stopRunnable: Runnable = Runnable { notifyStop() }

    // Forwards scan events from the cast SDK to the listener of the current session.
    private val castCallback: DeviceSearchListener = object : DeviceSearchListener {
        override fun onScanStarted() {
            listening = true
            currentListener?.onScanStarted()
        }

        override fun onDevicesUpdated(devices: Set<CastDevice>) {
            currentListener?.onDevicesUpdated(devices)
        }

        override fun stopSearch() {
            listening = false
            currentListener?.stopSearch()
            // Clearing the listener after the stop keeps later SDK events from reaching a widget
            // whose search has ended.
            currentListener = null
        }
    }

    fun initialize() {
        CastManager.initSdk(configProvider)
        CastLogger.setLogLevel(
            RDConfig.getInt("cast_sdk_log_level", 2)
        )
        // initialize runs on every openSession, so this flag ensures the login subscriber is
        // registered only once.
        if (!subscribed) {
            LoginHelper.subscribeLoginEvent(loginSubscriber as rx.Subscriber<com.tencent.news.oauth.rx.event.LoginEvent>)
            subscribed = true
        }
    }

    private val loginSubscriber: CastLoginSubscriber
        get() {
            return subscriber.value
        }

    fun log(tag: String = "CastGlobal", msg: String, err: Throwable? = null) {
        LogFacade.errorWithThrowable(tag, msg, err)
    }

    fun isCastAvailable(): Boolean {
        // Both conditions must hold, so casting stays unavailable outside debug mode even when
        // enabled is true.
        return enabled && AppUtil.isDebugMode()
    }

    fun openSession(host: CastHost): CastSession {
        initialize()
        val session =
            CastGlobal.session ?: CastSession()
        CastGlobal.session = session
        val old = session.currentPage
        // The page is re-attached when the host belongs to a different context than the current
        // page or is already casting. A null current page also leads here when the host context is
        // non-null. A same-context host that is not casting keeps the existing page.
        if (old?.context != host.context || host.isCasting()) {
            session.attachPage(host, true)
        }
        return session
    }

    @JvmStatic
    fun stopCast(context: Context, manuallyClose: Boolean) {
        session?.toggleFloatWidget(context, manuallyClose)
    }

    fun startCastWithTimeout(timeoutSeconds: Int = 15, reportDevices: Boolean = false) {
        val manager: CastManager = CastManager
        if (!listening) {
            manager.startScan(castCallback)
            listening = true
        }
        currentListener = session?.castDeviceListWidget
        val callback = currentListener
        if (callback != null) {
            callback.onScanStarted()
            // Pushes devices the SDK already knows right away, so the widget doesn't have to wait
            // for the next update.
            callback.onDevicesUpdated(manager.getDevices())
            if (reportDevices) {
                manager.reportDeviceList(true)
            }
        }
        // Cancelling the pending stop before posting restarts the timeout on each call. For
        // example, the default of 15 gives 15000 ms.
        removeFromMain(stopRunnable)
        postMainDelayed(stopRunnable, timeoutSeconds * 1000L)
    }

    private fun notifyStop() {
        castCallback.stopSearch()
    }

    fun reset() {
        session = null
        release()
        val manager: CastManager = CastManager
        manager.stopCasting()
        manager.reset()
        manager.bindCallback(null, null)
    }

    fun release(block: Boolean = false) {
        if (block) {
            // Only a blocking release turns off device-list reporting in the SDK.
            CastManager.reportDeviceList(false)
        }
        removeFromMain(stopRunnable)
        currentListener?.stopSearch()
        currentListener = null
    }

    fun runOnMainThread(runnable: Runnable) {
        postNow(runnable)
    }

    fun castTo(page: CastHost) {
        session?.attachPage(page)
    }

    fun onSessionClosed(session: CastSession) {
        // A session that is not equal to the current one has already been replaced, so closing it
        // must not tear down the active session.
        if (CastGlobal.session != session) return
        release()
        CastManager.stopCasting()
        CastGlobal.session = null
    }

    fun attachContext(context: Context) {
        session?.quitPage(context)
    }

    private val configProvider: Credentials =
        object : Credentials {

            override fun getUserInfoProvider(): IUserInfoProvider {
                return AuthSDKImpl.userInfo
            }

            override fun getAccessToken(): String {
                return TvkSdkConfig.getPlatform()
            }
        }

    /**
     * Lazy creation defers building the subscriber until the first initialize reads
     * loginSubscriber.
     */
    private val subscriber = lazy { CastLoginSubscriber() }

    // Refreshes the cast SDK's user info whenever the login state changes.
    class CastLoginSubscriber : AbsLoginSubscriber() {

        override fun onLoginOut(uin: String?) {
            CastManager.updateUserInfo()
        }

        override fun onLoginSuccess(uin: String?) {
            CastManager.updateUserInfo()
        }

        override fun isUnsubscribeAtOnce(): Boolean {
            return false
        }
    }
}
