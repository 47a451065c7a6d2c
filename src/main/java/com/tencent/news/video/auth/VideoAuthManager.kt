/*
 * VideoAuthManager links the video player to the pay and auth SDK. It turns player callbacks (net
 * video info, prepared, start, complete, error) and SDK callbacks (auth success, auth failure,
 * should pay) into flags held in one AuthState, and uses them to decide when preview playback must
 * pause or the bridge must be cleared. The PayBridge is created lazily by getOrCreatePlayer and
 * shared by every path that pauses, resumes or opens the panel. The three ViewGroups are lateinit,
 * so bindContainer, bindOverlay and bindRoot must run before onAuthStart or any pay view accessor.
 * A typical flow is showPayPanel (reset, then attach), then onNetVideoInfo setting the preview and
 * vip flags, then onPermissionTimeout pausing playback, which for live video is triggered by the
 * timer armed in onVideoStart.
 */
package com.tencent.news.video.auth

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import androidx.core.view.children
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.log.LogFacade
import com.tencent.news.qnplayer.tvk.TvkPlayerListenerRegistry
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.view.coverview.ErrorCodeChecker
import com.tencent.paysdk.WebViewManager
import com.tencent.paysdk.api.ApiProvider
import com.tencent.paysdk.api.AuthController
import com.tencent.paysdk.api.AuthEventHandler
import com.tencent.paysdk.api.PayBridge
import com.tencent.paysdk.api.PlayTarget
import com.tencent.paysdk.api.VideoPlayer
import com.tencent.paysdk.api.WebViewContainer
import com.tencent.paysdk.api.WebViewController
import com.tencent.paysdk.data.VideoInfo
import com.tencent.paysdk.vipauth.ResultHolder
import com.tencent.paysdk.vipauth.requestdata.BaseRequestData
import com.tencent.paysdk.vipauth.responsedata.VideoPreAuthResponse
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 视频鉴权流程：
 * 1、当视频播放器领域模型开始播放的时候，请求鉴权，收到getvinfo之后开始预览
 * 2、预览结束
 * 3、点击支付后刷新vinfo或预览成功，播放器直接播放，本质上支付成功刷新了vinfo（onNetVideoInfo）
 */
open class VideoAuthManager(source: String) : PayBridge.PayCallback,
    ApiProvider, VideoAuthController {

    /**
     * Set by bindRoot; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var vipPayToastWebView: ViewGroup
    /**
     * Set by bindContainer; hidePayButton and showPayButton toggle its visibility.
     */
    private lateinit var vipPayButtonWebView: ViewGroup
    /**
     * Set by bindOverlay; the panel page resizes it from the H5 size.
     */
    private lateinit var vipPayPanelWebView: ViewGroup

    /**
     * Replaced by setAuthUrl, but it reaches the bridge only once, as the "source2" param when
     * getOrCreatePlayer first creates it.
     */
    private var source: String = source
    private var authController: AuthController? = null
    private var authListener: PayBridge.PayCallback? = null
    /**
     * Stored by onNetVideoInfo and cleared by resetAuthState; checkPreviewLimit does nothing while
     * it is null.
     */
    private var netVideoInfo: TVKNetVideoInfo? = null
    /**
     * resetAuthState does not clear this, so once set, every later onNetVideoInfo treats preview
     * as off for the life of this manager.
     */
    private var previewDisabled = false

    override fun getVideoInfo(): TVKNetVideoInfo? = netVideoInfo

    /**
     * Updated only when a vinfo allows preview and kept otherwise; resetAuthState leaves it as is.
     * onVideoStart turns it into milliseconds, so 60 gives a 60000 ms timer.
     */
    private var previewDurationSec: Long = 0
    /**
     * Until withUserInfo runs, isVodVideo and getVideoDescription read a fresh empty VideoInfo
     * from this default.
     */
    private var videoProvider: PlayTarget = EmptyVideoProvider()
    private var player: PayBridge? = null
    /**
     * Id of the latest live preview timer; cancelDelayedTimeout cancels by this id, and
     * onVideoStart cancels before storing a new one, so only one timer is tracked.
     */
    private var delayedTaskId = ""

    private var authState = AuthState()

    init {
        AuthSdkInitializer.initSdk(WebViewManager)
    }

    //region 视频信息和权限

    fun getVideoInfo2(): VideoInfo {
        return videoProvider.videoInfo()
    }

    /**
     * Reads the play target on every access, so the answer follows the latest withUserInfo target.
     */
    open val isVodVideo: Boolean
        get() {
            return playTarget().videoInfo().playerType == VideoInfo.PlayerType.VOD
        }

    override fun playTarget(): PlayTarget {
        return videoProvider
    }

    override fun withUserInfo(target: PlayTarget): VideoAuthController {
        this.videoProvider = target
        return this
    }

    /**
     * Reports permissionTimedOut, which only onPermissionTimeout sets and only AuthState.reset
     * clears.
     */
    override fun hasPendingAuth(): Boolean = authState.permissionTimedOut

    /**
     * Reports the playing flag, which the panel page sets true in onShow and false in onHide or
     * onDetach.
     */
    override fun isLoginRequired(): Boolean = authState.playing

    /**
     * Return true if the video can be played now.
     */
    override fun isAuthorized(): Boolean = authState.canPlayDirectly

    /**
     * Reports previewEnabled, which is taken from the latest vinfo.
     */
    override fun isPlaying(): Boolean = authState.previewEnabled

    open fun getSource(): String {
        return source
    }

    override fun setAuthUrl(source: String) {
        this.source = source
    }

    //endregion

    //region 视频事件回调

    override fun setPayCallback(authListener: PayBridge.PayCallback?) {
        this.authListener = authListener
    }

    /**
     * Resetting first also cancels any live timer before the bridge is cleared; the next
     * getOrCreatePlayer builds a new bridge.
     */
    override fun onDestroy() {
        resetAuthState()
        player?.clear()
        player = null
    }

    override fun cancelAuth() {
        authController?.cancel()
    }

    override fun setAuthController(authController: AuthController) {
        this.authController = authController
    }

    override fun disablePreview() {
        previewDisabled = true
    }

    override fun onAuthSuccess(response: ResultHolder<BaseRequestData, VideoPreAuthResponse>?) {
        LogFacade.warnMessage("tencent_video_auth", "/${getVideoDescription()}/ auth success")
        authListener?.onAuthSuccess(response)
    }

    override fun authEventHandler(): AuthEventHandler {
        return this
    }

    /**
     * Empties all three bound containers before new auth content arrives, so each must already be
     * bound.
     */
    override fun onAuthStart() {
        payToastView().removeAllViews()
        payPanelView().removeAllViews()
        payButtonView().removeAllViews()
    }

    override fun onAuthStop() {
    }

    override fun onAuthReset() {
    }

    override fun onAuthFailed(response: ResultHolder<BaseRequestData, VideoPreAuthResponse>?) {
        // A VOD video that cannot play directly gets the tip at once. Any other case defers it
        // through needTip; for a live video, onPermissionTimeout later calls showAuthTip, which
        // then returns early because the video is not VOD.
        when {
            !(isVodVideo && !authState.canPlayDirectly) -> authState.needTip = true
            else -> {
                authState.needTip = false
                showAuthTip()
            }
        }
        LogFacade.error("tencent_video_auth", "/${getVideoDescription()}/ Auth failed, response:$response")
        authListener?.onAuthFailed(response)
    }

    override fun onShouldPay(response: ResultHolder<BaseRequestData, VideoPreAuthResponse>?) {
        LogFacade.warnMessage("tencent_video_auth", "/${getVideoDescription()}/ onShouldPay")
        // The listener hears first; then a preview that is playing is paused, or the bridge is
        // cleared if vip is required.
        authListener?.onShouldPay(response)
        // 有预览，已播放需停止
        checkPreviewLimit()
        clearPlayerIfPreviewed()
    }

    override fun onVideoComplete() {
        // 普通点播不处理，其余只取消定时器
        if (isVodVideo) return
        cancelDelayedTimeout()
    }

    override fun onVideoError(what: Int, extra: Int, playerFlag: String, videoId: String) {
        if (isVodVideo) return
        cancelDelayedTimeout()
    }

    override fun onVideoPrepared() {
        // Playback preparing resumes through resume, which cancels pending auth and restarts
        // playback only when preview is allowed.
        resume()
    }

    override fun onVideoStart() {
        // 只限制直播
        if (isVodVideo) return
        // 是否需要设置超时逻辑
        if (previewDurationSec > 0 && player?.state() == 2) {
            authState.playing = false
            cancelDelayedTimeout()
            // The callback goes through handleLivePermissionTimeout rather than pausing here.
            delayedTaskId = TimerTaskManager.getInstance().postDelayed({
                handleLivePermissionTimeout()
            }, previewDurationSec * 1000)
        }
    }

    @UiThread
    override fun onInfo(infoType: Int, info: Any?) {
        super.onInfo(infoType, info)
    }

    override fun onNetVideoInfo(info: TVKNetVideoInfo) {
        super.onNetVideoInfo(info)
        netVideoInfo = info
        val vipHint = info.mediaVideoState
        // 获取到vinfo刷新鉴权状态
        // 可能只有预览
        if (!previewDisabled && info.previewDurationSec > 0L) {
            LogUtils.logInfo(
                "tencent_video_auth",
                "/${getVideoDescription()}/ onNetVideoInfo: " +
                        "该视频支持试看，试看时长${info.previewDurationSec} "
            )
            authState.previewEnabled = true
            previewDurationSec = info.previewDurationSec
        } else {
            authState.previewEnabled = false
        }
        // True only when mediaVideoState is 8 and st is 2 at once.
        authState.vipRequired = vipHint == 8 && info.st == 2
        // This runs first so a disallowed playing preview is paused before clearPlayerIfPreviewed
        // checks the vip flag.
        checkPreviewLimit()
        clearPlayerIfPreviewed()
        LogUtils.logInfo(
            "tencent_video_auth",
            "/${getVideoDescription()}/ onNetVideoInfo: " +
                    if (authState.vipRequired) "该视频可以直接播放" else "该视频需要vip权限"
        )
    }

    /**
     * Pauses through getOrCreatePlayer, so a bridge is created if none exists. A tip deferred by
     * onAuthFailed is shown once here, then needTip is cleared.
     */
    override fun onPermissionTimeout() {
        super.onPermissionTimeout()
        authState.canPlayDirectly = false
        authState.permissionTimedOut = true
        getOrCreatePlayer().pausePlayback()
        if (authState.needTip) {
            authState.needTip = false
            showAuthTip()
        }
        LogUtils.logInfo("tencent_video_auth", "/${getVideoDescription()}/ 试看结束")
    }

    @VisibleForTesting
    open fun showAuthTip() {
        // The toast shows only for VOD videos without the vip flag and with non-empty remote text;
        // the text is fetched again for display.
        if (authState.vipRequired) return
        if (!isVodVideo) return
        if (RemoteValueConfig.getVideoAuthFailText().isEmpty()) return
        ToastHelper2.getInstance().showIfEnabled(RemoteValueConfig.getVideoAuthFailText())
    }

    //endregion

    //region 视频播放器事件回调

    private fun clearPlayerIfPreviewed() {
        // 直播的vinfo回来之后，检测当前播放状态，结束播放
        val player = this.player ?: return
        // With the vip flag set and the bridge in state 2, the bridge is cleared instead of
        // paused.
        if (authState.vipRequired && player.state() == 2) {
            player.clear()
        }
    }

    private fun checkPreviewLimit() {
        // 直播的vinfo回来之后，检测当前播放状态，需要判断是否支持试看
        // 如果可以直接播放，但是当前处于播放状态并且不进行检测
        val player = this.player ?: return
        if (netVideoInfo == null) return
        if (authState.canPlayDirectly) return
        if (player.state() != 2) return
        // A live video, or a VOD without preview, is cancelled and timed out. A VOD with preview
        // keeps playing until later limits apply.
        if (!isVodVideo || !authState.previewEnabled) {
            // 即不是试看也不是可以直接播放的视频，拉起面板
            (player as? AuthController)?.cancel()
            onPermissionTimeout()
        }
    }

    /**
     * 播放器播放被鉴权拦截之后回调，取消播放后的状态也在此
     * @return true 消费成功，停止后续业务的消耗
     */
    override fun checkAuth(playerFlag: Int, resultCode: Int, messageString: String): Boolean {
        // Both recognized error codes end in onPermissionTimeout and return true; code 104 also
        // cancels the bridge when it is an AuthController. Returning false leaves the error to the
        // caller.
        return if (ErrorCodeChecker.isErrorCode200(playerFlag, resultCode, messageString)) {
            onPermissionTimeout()
            true
        } else if (ErrorCodeChecker.isErrorCode104(playerFlag, resultCode, messageString)) {
            // 需要取消
            (player as? AuthController)?.cancel()
            onPermissionTimeout()
            true
        } else {
            false
        }
    }

    override fun toastWebPage(): WebViewContainer {
        return object : AuthWebPage() {
            override fun setH5LayoutParams(width: Int, height: Int) {
                super.setH5LayoutParams(width, height)
                // checkToastContainer returns false, so the toast container is always resized,
                // using systemDpToPx where the other pages use dpToPx.
                if (!checkToastContainer()) {
                    ViewUtils.setWidthValue(vipPayToastWebView,
                        AdaptStrategy.DensityUtils.systemDpToPx(width))
                    ViewUtils.setHeightValueLp(vipPayToastWebView,
                        AdaptStrategy.DensityUtils.systemDpToPx(height))
                }
            }
        }
    }

    override fun panelWebPage(): WebViewContainer {
        return object : AuthWebPage() {
            /**
             * While the panel shows, the pay button is hidden and playing is true; onHide and
             * onDetach undo both.
             */
            override fun onShow() {
                super.onShow()
                hidePayButton()
                authState.playing = true
                // Logged when the vinfo vip flag disagrees with the auth result that showed the
                // panel.
                if (authState.vipRequired) {
                    LogFacade.error(
                        "VideoAuthManager", "视频播放器getvinfo结果可播，鉴权结果不可播，两个返回不一致"
                    )
                }
            }

            override fun onDetach() {
                super.onDetach()
                showPayButton()
                authState.playing = false
            }

            override fun onHide() {
                super.onHide()
                showPayButton()
                authState.playing = false
            }

            override fun onH5Loading() {
                super.onH5Loading()
            }

            override fun setH5LayoutParams(width: Int, height: Int) {
                super.setH5LayoutParams(width, height)
                ViewUtils.setWidthValue(vipPayPanelWebView,
                    AdaptStrategy.DensityUtils.dpToPx(width.toDouble()))
                ViewUtils.setHeightValueLp(vipPayPanelWebView,
                    AdaptStrategy.DensityUtils.dpToPx(height.toDouble()))
            }

            override fun onH5LoadFinish() {
                super.onH5LoadFinish()
            }
        }
    }

    override fun buttonWebPage(): WebViewContainer {
        return object : AuthWebPage() {
            override fun setH5LayoutParams(width: Int, height: Int) {
                super.setH5LayoutParams(width, height)
                ViewUtils.setWidthValue(vipPayButtonWebView,
                    AdaptStrategy.DensityUtils.dpToPx(width.toDouble()))
                ViewUtils.setHeightValueLp(vipPayButtonWebView,
                    AdaptStrategy.DensityUtils.dpToPx(height.toDouble()))
            }
        }
    }

    /**
     * Synchronized so two callers cannot each create a bridge; the source param is attached only
     * at creation.
     */
    @Synchronized
    @VisibleForTesting
    open fun getOrCreatePlayer(): PayBridge {
        var player = player
        if (player == null) {
            player = WebViewManager.createPlayer(this)
            this.player = player
            player.putParams(mapOf("source2" to getSource()))
        }
        return player
    }

    private fun handleLivePermissionTimeout() {
        LogUtils.logDebug("VideoAuthManager", "Live video on permission time out")
        // Hands the timer callback to SchedulerDispatch.postNow instead of calling
        // onPermissionTimeout from the timer task itself.
        SchedulerDispatch.postNow {
            onPermissionTimeout()
        }
    }

    /**
     * Clears vinfo and all flags and stops the live timer, but keeps previewDurationSec,
     * previewDisabled and the bridge.
     */
    private fun resetAuthState() {
        netVideoInfo = null
        authState.reset()
        cancelDelayedTimeout()
    }

    private fun cancelDelayedTimeout() {
        TimerTaskManager.getInstance().cancel(delayedTaskId)
    }

    private fun hidePayButton() {
        payButtonView().visibility = View.GONE
    }

    private fun showPayButton() {
        payButtonView().visibility = View.VISIBLE
    }

    override fun showPayPanel() {
        // State is reset before attaching so flags from the previous video cannot affect the new
        // auth round.
        resetAuthState()
        getOrCreatePlayer().attach(this)
        LogUtils.logInfo("tencent_video_auth", "/${getVideoDescription()}/ 开始鉴权")
    }

    override fun hidePayPanel() {
        getOrCreatePlayer().panel().hide()
    }

    override fun retry() {
        getOrCreatePlayer().panel().retry()
    }

    /**
     * 刷新当前地址：重新对当前视频鉴权，与 showPayPanel 相同。
     */
    override fun refresh() {
        showPayPanel()
    }

    //endregion

    //region 视频数据结构

    override fun resume() {
        // Pending auth is always cancelled; direct play and resumePlayback follow only when
        // preview is enabled, so otherwise the video stays paused.
        cancelAuth()
        if (authState.previewEnabled) {
            authState.canPlayDirectly = true
            getOrCreatePlayer().resumePlayback()
        }
    }

    override fun payButtonView(): ViewGroup {
        return vipPayButtonWebView
    }

    override fun payPanelView(): ViewGroup {
        return vipPayPanelWebView
    }

    override fun payToastView(): ViewGroup {
        return vipPayToastWebView
    }

    override fun requestAuth(definition: String, callback: (String) -> Unit) {
        // The caller's callback runs only on success. A switch error shows a toast, and a
        // should-pay result is only logged.
        getOrCreatePlayer().requestSwitch(definition, DefinitionSwitchCallback(callback))
    }

    fun getVideoDescription(): String {
        return ("vid:${getVideoInfo2().vid},pid:${getVideoInfo2().pid},type:${getVideoInfo2()
            .playerType},title:${getVideoInfo2().title}")
    }

    /**
     * Binds the pay button container.
     */
    override fun bindContainer(group: ViewGroup): VideoAuthManager {
        vipPayButtonWebView = group
        return this
    }

    /**
     * Binds the pay panel overlay.
     */
    override fun bindOverlay(group: ViewGroup): VideoAuthManager {
        vipPayPanelWebView = group
        return this
    }

    /**
     * Binds the toast container.
     */
    override fun bindRoot(group: ViewGroup): VideoAuthManager {
        vipPayToastWebView = group
        return this
    }

    fun attachToPlayer(registry: TvkPlayerListenerRegistry): VideoAuthManager {
        // Registering as a listener routes player events into the onVideo and onNetVideoInfo
        // callbacks above.
        registry.addListener(this)
        return this
    }

    //endregion

    private fun checkToastContainer(): Boolean {
        // 子视图的遍历不影响结果，始终返回 false
        for (child in vipPayToastWebView.children) {
        }
        return false
    }

    private class DefinitionSwitchCallback(
        private val callback: (String) -> Unit
    ) : PayBridge.ShakeScrollCallback {

        override fun onSuccess(definition: String) {
            callback(definition)
        }

        override fun onSwitchError(definition: String) {
            LogUtils.logInfo("tencent_video_auth", "$definition definition switch failed (api error)")
            ToastHelper2.getInstance().showIfEnabled("清晰度鉴权失败")
        }

        override fun onSwitchShouldPay(definition: String, errorCode: String) {
            LogUtils.logInfo("tencent_video_auth", "$definition definition switch failed (should pay)")
        }

    }

    /**
     * Play target with no-op controls and a fresh VideoInfo, so nothing is null before
     * withUserInfo.
     */
    private class EmptyVideoProvider : PlayTarget {
        override fun videoInfo(): VideoInfo {
            return VideoInfo()
        }

        override fun setMuted(muted: Boolean) {}

        override fun pause() {}

        override fun currentPlayer(): VideoPlayer? = null

        override fun start() {}

    }

    /**
     * All six flags start false, and reset returns them all to false together.
     */
    private inner class AuthState {
        var previewEnabled = false
        var canPlayDirectly = false
        var needTip = false
        var vipRequired = false
        var playing = false
        var permissionTimedOut = false

        fun reset() {
            previewEnabled = false
            canPlayDirectly = false
            needTip = false
            vipRequired = false
            playing = false
            permissionTimedOut = false
        }
    }

    override fun createWebView(context: Context): WebViewController {
        // Calls ApiProvider's default createWebView explicitly.
        return super<ApiProvider>.createWebView(context)
    }

}
