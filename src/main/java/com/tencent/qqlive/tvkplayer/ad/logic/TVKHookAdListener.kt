/*
 * Wraps an AttachmentMatch listener so that every ad event reaches it unchanged, and copies a
 * subset of those events to an optional AnimEndCallback hook. For each shared event the wrapped
 * listener is called first and the hook second, so an exception from the listener stops the hook
 * from seeing that event. Ad info handed to the hook passes through noNull, so the hook never
 * receives a null AdInfo, while the listener still gets the original value. Countdown, click,
 * landing-view, scroll, volume, download and custom-command events reach only the listener.
 */
package com.tencent.qqlive.tvkplayer.ad.logic

import androidx.annotation.Keep

import com.tencent.qqlive.tvkplayer.ad.api.AnimEndCallback
import com.tencent.qqlive.tvkplayer.ad.api.AttachmentMatch
import com.tencent.qqlive.tvkplayer.ad.api.ITVKAdCommons

/**
 * Hook广告监听器类
 */
@Keep
class TVKHookAdListener(private var listener: AttachmentMatch, private var hook: AnimEndCallback?) : AttachmentMatch {

    /**
     * 为空时补一个以当前时间为时间戳的广告信息
     */
    private fun noNull(info: ITVKAdCommons.AdInfo?): ITVKAdCommons.AdInfo {
        // A fresh AdInfo is built for each null input, so its timestamp marks when this callback
        // ran. For example, a null onAdOpen at time T gives the hook an AdInfo stamped T, with
        // only the timestamp set here.
        return if (info == null) {
            val adInfo = ITVKAdCommons.AdInfo()
            adInfo.timestamp = System.currentTimeMillis()
            adInfo
        } else {
            // A non-null info is returned as is, so the listener and the hook share the same
            // object.
            info
        }
    }

    /**
     * Returns the wrapped listener, giving callers the original target behind this wrapper.
     */
    fun getListener(): AttachmentMatch {
        return listener
    }

    fun getHook(): AnimEndCallback? {
        return hook
    }

    override fun onAdCallPlayerOpen(eventType: Int, adInfo: ITVKAdCommons.AdInfo?) {
        listener.onAdCallPlayerOpen(eventType, adInfo)
        // The hook is called only when present, and it gets the non-null result of noNull, while
        // the listener above received adInfo as passed, possibly null.
        hook?.onAdCallPlayerOpen(eventType, noNull(adInfo))
    }

    override fun onAdCgiError(eventType: Int, curPlayCount: Int, totalPlayCount: Int, errorInfo: ITVKAdCommons.ErrorInfo?) {
        listener.onAdCgiError(eventType, curPlayCount, totalPlayCount, errorInfo)
        // Error info is forwarded to the hook unchanged and may be null, unlike AdInfo arguments.
        hook?.onAdCgiError(eventType, curPlayCount, totalPlayCount, errorInfo)
    }

    override fun onAdLoadFinish(eventType: Int, adInfo: ITVKAdCommons.AdInfo?) {
        listener.onAdLoadFinish(eventType, adInfo)
        hook?.onAdLoadFinish(eventType, noNull(adInfo))
    }

    override fun onAdOpen(eventType: Int, dataDisplayInfo: ITVKAdCommons.AdInfo?) {
        listener.onAdOpen(eventType, dataDisplayInfo)
        hook?.onAdOpen(eventType, noNull(dataDisplayInfo))
    }

    override fun onAdPause(eventType: Int, adPlayId: Long) {
        listener.onAdPause(eventType, adPlayId)
        hook?.onAdPause(eventType, adPlayId)
    }

    override fun onAdPlayComplete(eventType: Int, adPlayId: Long) {
        listener.onAdPlayComplete(eventType, adPlayId)
        // The listener's play-complete event is delivered to the hook under its onAdComplete name.
        hook?.onAdComplete(eventType, adPlayId)
    }

    override fun onAdPlayError(eventType: Int, curPlayCount: Int, totalPlayCount: Int, errorInfo: ITVKAdCommons.ErrorInfo?) {
        listener.onAdPlayError(eventType, curPlayCount, totalPlayCount, errorInfo)
        hook?.onAdPlayError(eventType, curPlayCount, totalPlayCount, errorInfo)
    }

    override fun onAdPlaying(eventType: Int, adPlayId: Long) {
        listener.onAdPlaying(eventType, adPlayId)
        hook?.onAdPlaying(eventType, adPlayId)
    }

    override fun onAdPrepared(eventType: Int, adPlayId: Long, adInfo: ITVKAdCommons.AdInfo?) {
        listener.onAdPrepared(eventType, adPlayId, adInfo)
        hook?.onAdPrepared(eventType, adPlayId, noNull(adInfo))
    }

    override fun onAdReceived(eventType: Int, cmdId: Long, timeLineUpdateTime: HashMap<Int, Any>?, adInfo: ITVKAdCommons.AdInfo?) {
        listener.onAdReceived(eventType, cmdId, timeLineUpdateTime, adInfo)
        // The timeline map is passed to both receivers as the same reference and may be null; only
        // adInfo is replaced when null.
        hook?.onAdReceived(eventType, cmdId, timeLineUpdateTime, noNull(adInfo))
    }

    override fun onAdRequest(eventType: Int, cmd: String?, adInfo: ITVKAdCommons.AdInfo?) {
        listener.onAdRequest(eventType, cmd, adInfo)
        hook?.onAdRequest(eventType, cmd, noNull(adInfo))
    }

    override fun onAdSendCgiRequest(eventType: Int, adInfo: ITVKAdCommons.AdInfo?) {
        listener.onAdSendCgiRequest(eventType, adInfo)
        hook?.onAdSendCgiRequest(eventType, noNull(adInfo))
    }

    override fun onPlayerOpenAd(adInfo: ITVKAdCommons.AdInfo?) {
        listener.onPlayerOpenAd(adInfo)
        hook?.onPlayerOpenAd(noNull(adInfo))
    }

    /**
     * From here on each event goes to the listener only; the hook is not told about countdowns,
     * clicks, landing views, scroll ads, volume or custom commands.
     */
    override fun onAdCountDown(cmdId: Int, playId: Long, countDown: Long) {
        listener.onAdCountDown(cmdId, playId, countDown)
    }

    override fun onAdCountDownComplete(cmdId: Int) {
        listener.onAdCountDownComplete(cmdId)
    }

    override fun onAdCountDownStart(cmdId: Int, playId: Long, countDown: Long) {
        listener.onAdCountDownStart(cmdId, playId, countDown)
    }

    override fun onAdDetailInfo(action: Int, extraInfo: Any?) {
        listener.onAdDetailInfo(action, extraInfo)
    }

    override fun onAdDownloaded(cmdId: Int) {
        listener.onAdDownloaded(cmdId)
    }

    override fun onAdRequestPauseVideo(cmdId: Int) {
        listener.onAdRequestPauseVideo(cmdId)
    }

    override fun onAdRequestResumeVideo(cmdId: Int) {
        listener.onAdRequestResumeVideo(cmdId)
    }

    override fun onClickSkip(cmdId: Int, entrance: Int, isWarnerVideo: Boolean, isLandingViewVisible: Boolean, placement: Int) {
        listener.onClickSkip(cmdId, entrance, isWarnerVideo, isLandingViewVisible, placement)
    }

    /**
     * The result comes solely from the wrapped listener, since the hook takes no part in custom
     * commands.
     */
    override fun onCustomCommand(type: String?, param: Any?): Any? {
        return listener.onCustomCommand(type, param)
    }

    override fun onExitFullScreenClick(cmdId: Int) {
        listener.onExitFullScreenClick(cmdId)
    }

    override fun onFinishScrollAd(cmdId: Int) {
        listener.onFinishScrollAd(cmdId)
    }

    override fun onFullScreenClick(cmdId: Int) {
        listener.onFullScreenClick(cmdId)
    }

    override fun onLandingViewClosed(cmdId: Int) {
        listener.onLandingViewClosed(cmdId)
    }

    override fun onLandingViewWillPresent(cmdId: Int) {
        listener.onLandingViewWillPresent(cmdId)
    }

    override fun onReturnClick(cmdId: Int, placement: Int) {
        listener.onReturnClick(cmdId, placement)
    }

    override fun onSwitchScrollAd(cmdId: Int, orientation: Int, relateData: Any?, adData: Any?) {
        listener.onSwitchScrollAd(cmdId, orientation, relateData, adData)
    }

    override fun onVolumeChange(volume: Float) {
        listener.onVolumeChange(volume)
    }

    override fun onWarnerTipClick(type: Int) {
        listener.onWarnerTipClick(type)
    }
}
