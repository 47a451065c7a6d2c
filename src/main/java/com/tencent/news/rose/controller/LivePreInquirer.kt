/*
 * Inquires live-room or on-demand video info through the TVK asset requester and keeps the preview
 * limits from each successful reply. Both fetch methods wait for video SDK init, then under a lock
 * on this instance store the caller's callback and start a request whose listener captures it. A
 * reply with info is applied to the fields before the callback runs. The getters expose those
 * fields, release decrements the remaining count, and a matching play error resets them all.
 */
package com.tencent.news.rose.controller

import com.tencent.news.qnplayer.tvk.TvkPlayerFactoryProvider
import com.tencent.news.qnplayer.tvk.setPlayMode
import com.tencent.news.qnplayer.tvk.wrapper.addSceneParams
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.service.TvkPlayerService
import com.tencent.news.startup.boot.runAfterVideoSdkInit
import com.tencent.news.utils.LogUtils
import com.tencent.news.video.player.bridge.PlayerNativeUtils
import com.tencent.news.video.view.coverview.ErrorCodeChecker
import com.tencent.qqlive.tvkplayer.api.ITVKQQLiveAssetRequester
import com.tencent.qqlive.tvkplayer.api.TVKError
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodVidAsset
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

@Service
class LivePreInquirer() : TvkPlayerService {

    /**
     * Stays 0 until a successful reply is applied, and returns to 0 on reset; the count and
     * position fields below use -1 for the same state.
     */
    private var previewDurationSec = 0L

    // 当天预览需要的数据
    private var prePlayCountPerDay = -1
    private var restPrePlayCount = -1
    private var previewStartPositionSec: Long = -1

    var resultCallback: ((TVKNetVideoInfo) -> Unit)? = null

    /**
     * If the factory yields no requester, this returns quietly and the stored callback is never
     * invoked.
     */
    private fun requestLiveInfo(userInfo: TVKUserInfo, roomId: String) {

        val requester = TvkPlayerFactoryProvider.getProxyFactory().createQQLiveAssetRequester() ?: return
        requester.setQQLiveAssetListener(listenerFor(resultCallback))
        requester.inquireLiveInfo(userInfo, roomId, "", null)
    }

    /**
     * Every outcome reaches the callback with some TVKNetVideoInfo, so callers need no separate
     * failure path; only a non-null success reply changes the preview fields.
     */
    private fun listenerFor(callback: ((TVKNetVideoInfo) -> Unit)?) = object : ITVKQQLiveAssetRequester.ITVKQQLiveAssetListener {
        override fun onFailure(errOrHttpCode: Int, error: TVKError?) {
            callback?.invoke(TVKNetVideoInfo())
        }

        override fun onSuccess(errOrHttpCode: Int, msg: String?, obj: ITVKQQLiveAssetRequester.ExtraVideoInfo?, netInfo: TVKNetVideoInfo?) {
            if (netInfo != null) {
                // Applied before the callback so the getters already hold the new values when the
                // caller reacts.
                applyPreviewInfo(netInfo)
                callback?.invoke(netInfo)
            } else {
                callback?.invoke(TVKNetVideoInfo())
            }
        }
    }

    /**
     * The reply goes through the same listener as live inquiries, so an on-demand result also
     * overwrites the preview fields.
     */
    private fun requestVodInfo(vid: String, userInfo: TVKUserInfo) {
        val requester = TvkPlayerFactoryProvider.getProxyFactory().createQQLiveAssetRequester() ?: return
        requester.setQQLiveAssetListener(listenerFor(resultCallback))
        val videoInfo = TVKPlayerVideoInfo(TVKOnlineVodVidAsset(vid, ""))
        videoInfo.addSceneParams("", 6)
        setPlayMode(videoInfo, PlayerNativeUtils.getPlayerTypeName(2))

        videoInfo.setPlayType(2)
        requester.request(userInfo,videoInfo,"",1)
    }

    /**
     * Counts one preview use locally; if no reply has been applied yet, -1 becomes -2.
     */
    override fun release() {
        restPrePlayCount--
    }

    /**
     * Returns previewDurationSec exactly as stored by applyPreviewInfo, or 0 before any reply or
     * after a reset.
     */
    override fun getDurationMillis(): Long {
        return previewDurationSec
    }

    override fun getPlayState(): Int {
        return prePlayCountPerDay
    }

    override fun getVideoQuality(): Int {
        return restPrePlayCount
    }

    override fun getPosition(): Long {
        return previewStartPositionSec
    }

    override fun fetchPlayUrl(userInfo: TVKUserInfo, vid: String, callback: (TVKNetVideoInfo) -> Unit) {
        // Each request captures the callback stored just before it, so a later call does not
        // redirect an earlier result.
        runAfterVideoSdkInit {
            synchronized(this@LivePreInquirer) {
                resultCallback = callback
                // The vid argument is passed on as the live room id.
                requestLiveInfo(userInfo, vid)
            }
        }
    }

    /**
     * Shares the lock and resultCallback with fetchPlayUrl, so the two kinds of request never
     * interleave their setup.
     */
    override fun fetchVideoInfo(userInfo: TVKUserInfo, vid: String, callback: (TVKNetVideoInfo) -> Unit) {
        runAfterVideoSdkInit {
            synchronized(this@LivePreInquirer) {
                resultCallback = callback
                requestVodInfo(vid, userInfo)
            }
        }
    }

    override fun onPlayError(what: Int, extra: Int, percent: String) {
        if (ErrorCodeChecker.isErrorCode104(what, extra, percent)) {
            LogUtils.logInfo("tencent_video_auth", "Live pre inquire reset, error what $what, errCOde: $extra")
            // Clears the preview limits so the getters report defaults until the next successful
            // inquiry.
            resetPreInquire()
        }
    }

    /**
     * Restores exactly the initial field values.
     */
    fun resetPreInquire() {
        previewDurationSec = 0L
        prePlayCountPerDay = -1
        restPrePlayCount = -1
        previewStartPositionSec = -1
    }


    fun applyPreviewInfo(netInfo: TVKNetVideoInfo) {
        previewDurationSec = netInfo.previewDurationSec

        prePlayCountPerDay = netInfo.prePlayCountPerDay
        restPrePlayCount = netInfo.restPrePlayCount

        previewStartPositionSec = netInfo.previewStartPositionSec

        LogUtils.logInfo("tencent_video_auth",
            "Live pre inquire, pretime:$previewDurationSec, preCount:$prePlayCountPerDay, restPreCount: $restPrePlayCount"
        )
    }


}
