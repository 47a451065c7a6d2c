/*
 * Runs a screen-casting session: it holds the current host page, the chosen device, the playlist
 * and a casting flag, and links them to the cast manager's callbacks through a state dispatcher.
 * startCastAsync finds a device on a main-thread coroutine scope, either by reusing the current
 * one or by opening the device panel. startCast then records that state, binds the playlist and
 * the page controller, and replays the current video. Page changes go through attachPage, bindPage
 * and switchPage, while quitPage and the activity pause and resume hooks hand the UI to a floating
 * window. stopCast clears every field, cancels the scope and detaches the page.
 */
package com.tencent.news.video.cast

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder
import com.tencent.news.activitymonitor.PageContainer
import com.tencent.news.cast.CastManager
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.news.video.cast.controller.CastController
import com.tencent.news.video.cast.controller.CastQuitMode
import com.tencent.news.video.cast.device.CastDeviceListWidget
import com.tencent.news.video.cast.floatwindow.FloatWindowController
import com.tencent.news.video.cast.model.CastLimitStrategy
import com.tencent.news.video.cast.playlist.CastPlaylist
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CastSession {
    /**
     * The Main dispatcher keeps device lookup and UI updates on the main thread. SupervisorJob
     * stops one failed child from cancelling its siblings, and the handler logs uncaught failures.
     */
    private val scope = CoroutineScope(
        CoroutineName("CastSession") +
                Dispatchers.Main +
                SupervisorJob() +
                CastSessionExceptionHandler(CoroutineExceptionHandler.Key)
    )

    /**
     * Guards registerLifecycleCallbacks so the application-level callbacks are added once;
     * unregisterLifecycleCallbacks resets it.
     */
    private var lifecycleRegistered = false
    /**
     * Session id of the page that started the cast, which isSamePage compares against; stopCast
     * clears it to empty.
     */
    private var pageKey = ""
    /**
     * Given to the page controller and the playlist, so their UI commands come back into this
     * session's state.
     */
    val castListener = object : CastController {
        override fun getScope(): CoroutineScope = scope

        // Reopens the device panel with no limit strategy and restarts the cast with the existing
        // playlist; does nothing without a current page and playlist.
        override fun reconnect(context: Context) {
            val page = currentPage ?: return
            val playList = playList ?: return
            getScope().launch {
                queryCastDevice(page)?.let {
                    startCast(page, it, playList)
                }
            }
        }

        // Requests are dropped when no device is connected; isContinue is not used.
        override fun playVideo(video: VideoInfo2, isContinue: Boolean) {
            val device = currentDevice ?: return
            CastGlobal.log("CastSession", "play video = ${video.vid}, offset = ${video.offset}")
            CastManager.instance.playVideo(device, video)
        }

        override fun quit(mode: CastQuitMode) {
            stopCast(mode)
        }

        override fun seekTo(seek: Long) {
            val list = playList
            // playNextIfEnded may consume the seek by moving on to the next video. With a null
            // playlist, isTrue yields false and the call falls through.
            if (list?.playNextIfEnded(seek).isTrue) {
                return
            }
            CastManager.instance.setVolume(seek.toInt())
        }

        override fun setMuted(isMuted: Boolean) {
            if (isMuted) {
                CastManager.instance.resume()
            } else {
                CastManager.instance.release()
            }
        }

        override fun retry() {
            val page = currentPage
            val device = currentDevice
            val playlist = playList
            // The dispatcher is restarted with no video before the cast is rebuilt from the saved
            // page, device and playlist.
            stateDispatcher.begin(null)
            if (page != null && device != null && playlist != null) {
                startCast(page, device, playlist)
            } else {
                CastManager.instance.pause()
            }
        }

        override fun switchVideo(video: VideoInfo2, reset: Boolean) {
            if (reset) {
                // The manager is reset before the dispatcher begins tracking the new video.
                CastManager.instance.reset()
            }
            stateDispatcher.begin(video)
        }

        private fun canResume(): Boolean {
            // Both isPlaying and isConnected reduce to this. Example: casting is true but the
            // page's controller is not attached, so isTrue of that result is false and both report
            // false.
            return stateDispatcher.isCasting && currentPage?.getController()?.isAttached().isTrue && !ProcessStatus.isSwitchOn()
        }

        override fun isPlaying(): Boolean = canResume()

        override fun isConnected(): Boolean = canResume()

        override fun error() {
            stopCast(CastQuitMode.ERROR)
        }
    }

    /**
     * Declared before the init block, so it is already initialised when it is passed to
     * bindCallback.
     */
    private val stateDispatcher = CastStateDispatcher()

    internal val castDeviceListWidget by lazy {
        CastDeviceListWidget(this)
    }

    /**
     * Created lazily on first use, with this session as its owner.
     */
    private val floatWidget by lazy {
        FloatWindowController(this)
    }

    /**
     * Changed only by switchPage, quitPage and stopCast.
     */
    var currentPage: CastHost? = null
        private set

    private var currentDevice: CastDevice? = null

    private var casting: Boolean = false

    var playList: CastPlaylist? = null
        private set

    init {
        CastManager.instance.bindCallback(stateDispatcher, stateDispatcher)
    }

    /**
     * Registered by startCast and removed by stopCast or when a PageContainer activity is
     * destroyed.
     */
    private val lifecycleCallbacks = object : ActivityLifecycleForwarder() {
        override fun onActivityPaused(activity: Activity) {
            onContextPaused(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            onContextResumed(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Destroying any other kind of activity leaves the callbacks in place.
            if (activity !is PageContainer) return
            unregisterLifecycleCallbacks()
        }
    }

    private fun unregisterLifecycleCallbacks() {
        lifecycleRegistered = false
        AppUtil.getGlobalApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun isCastingPage(page: CastHost): Boolean {
        // Both checks are needed: pageKey names the page that started the cast, and casting says
        // that cast is still active.
        return isSamePage(page) && casting
    }

    /**
     * The old page's session reference is cleared before switching; binding the device does
     * nothing while no device is set.
     */
    private fun switchPage(page: CastHost) {
        currentPage?.setCastSession(null)
        currentPage = page
        page.setCastSession(this)
        bindDeviceToPage(currentDevice, page, playList)
    }

    fun isSamePage(page: CastHost): Boolean {
        return pageKey == page.getSessionId()
    }

    fun isCasting(): Boolean = casting

    /**
     * Only the page whose host context equals the given context is released. Its float-window
     * click handler is built first, and the device and playlist are kept, so casting continues.
     */
    fun quitPage(context: Context) {
        CastGlobal.log("CastSession", "quitPage = $context, currentCtx = ${currentPage?.getHostContext()}")
        currentPage?.let {
            if (it.getHostContext() != context) {
                return
            }
            floatWidget.setClickHandler(it.createFloatWindow(this))
            currentPage = null
        }
    }

    fun toggleFloatWidget(context: Context, show: Boolean) {
        floatWidget.updateFloatVisibility(context, show)
    }

    private fun registerLifecycleCallbacks() {
        if (lifecycleRegistered) return

        lifecycleRegistered = true
        AppUtil.getGlobalApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun onContextResumed(context: Context) {
        // The float window is shown in any context except the current page's own.
        if (currentPage?.getHostContext() == context) return
        floatWidget.showFloatAt(context)
    }

    /**
     * Every attached page gets a reference to the session, but it only takes over as current page
     * when init is true or its session id matches pageKey.
     */
    fun attachPage(page: CastHost, init: Boolean = false) {
        CastGlobal.log("CastSession", "attach = $page, init = $init, currentPage = $pageKey")
        page.setCastSession(this)
        if (init || isSamePage(page)) {
            switchPage(page)
        }
    }

    /**
     * Example: with onlyPrivacy set and a current device for which isSearchDevice is true, it
     * falls through and queries with that strategy; otherwise the current device is reused.
     */
    private suspend fun findCastDevice(strategy: CastLimitStrategy, page: CastHost): CastDevice? {
        currentDevice?.let {
            if (strategy.onlyPrivacy && it.isSearchDevice) {
                return@let
            }
            return it
        }
        return queryCastDevice(page, strategy)
    }

    /**
     * Suspends until the device panel yields a device or null.
     */
    private suspend fun queryCastDevice(page: CastHost, strategy: CastLimitStrategy = CastLimitStrategy.NONE): CastDevice? {
        return castDeviceListWidget.startCastPanel(
            page.getHostContext(),
            page.getDeviceController(),
            strategy
        )
    }

    /**
     * With a null device nothing is bound, so the page shows no cast controls.
     */
    private fun bindDeviceToPage(device: CastDevice?, page: CastHost, playList: CastPlaylist?) {
        if (device == null) return
        val controller = page.getController()
        controller.bindController(castListener)
        controller.topController.setTitle(device.name)
        stateDispatcher.bind(device, controller, playList)
    }

    fun stopCast(mode: CastQuitMode) {
        CastGlobal.log("CastSession", "stopCast, mode = $mode")
        currentDevice = null
        playList = null
        pageKey = ""
        casting = false
        // Cancelling with CloseCastException records the quit mode as the cause for running
        // coroutines, such as a pending device search.
        scope.cancel(CloseCastException(mode))
        unregisterLifecycleCallbacks()
        floatWidget.reset()
        CastGlobal.reset()
        // The page is detached and told the quit mode before its session reference is cleared.
        currentPage?.getController()?.detach()
        currentPage?.quitCast(mode)
        currentPage?.setCastSession(null)
        currentPage = null
    }

    fun bindPage(page: CastHost) {
        CastGlobal.log("CastSession", "bindPage = $page")
        switchPage(page)
    }

    /**
     * Fields are set before replayCurrent() so callbacks fired during playback already see the
     * current device, page key and playlist.
     */
    private fun startCast(page: CastHost, device: CastDevice, playList: CastPlaylist) {
        page.setCastCallback(device)
        registerLifecycleCallbacks()
        casting = true
        currentDevice = device
        pageKey = page.getSessionId()
        this.playList = playList
        playList.bindController(castListener)
        playList.setBehavior(device)
        bindDeviceToPage(device, page, playList)
        CastGlobal.log("CastSession", "cast: pageKey = $pageKey")
        playList.replayCurrent()
    }

    fun showInView(viewRoot: ViewGroup) {
        // Hides the float window in the view's context and moves the controller's view into the
        // given root.
        floatWidget.hideFloatAt(viewRoot.context)
        currentPage?.getController()?.attachTo(viewRoot)
    }

    fun startCastAsync(playList: CastPlaylist, strategy: CastLimitStrategy) {
        val page = currentPage ?: return
        // castPending stops a second concurrent device search; a current page is required.
        if (castPending) return

        castPending = true
        scope.launch {
            val device = findCastDevice(strategy, page)
            if (device != null) {
                startCast(page, device, playList)
            } else {
                // When no device is chosen, the page is released but the casting fields are left
                // untouched.
                CastGlobal.onSessionClosed(this@CastSession)
                currentPage?.setCastSession(null)
                currentPage?.getController()?.detach()
            }
            castPending = false
        }
    }

    private var castPending = false

    private class CastSessionExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        /**
         * Only logs the failure; the scope keeps running because of its SupervisorJob.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogFacade.errorWithThrowable("CastSession", exception.message, exception)
        }
    }

    fun onContextPaused(context: Context) {
        val page = currentPage

        // When the paused context is the current page's, the float click handler is prepared from
        // that page; the float is hidden in the paused context either way.
        if (page != null && page.getHostContext() == context) {
            floatWidget.setClickHandler(page.createFloatWindow(this))
        }
        floatWidget.hideFloatAt(context)
    }

    /**
     * Moves the cast UI from the page into the float window: the handler is set, the float is
     * shown in the page's context, and the page controller is detached.
     */
    fun refreshFloatWidget() {
        val page = currentPage ?: return
        floatWidget.setClickHandler(page.createFloatWindow(this))
        floatWidget.showFloatAt(page.getHostContext())
        page.getController().detach()
    }
}
