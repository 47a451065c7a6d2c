/*
 * Turns a video id into a playback URL for DLNA casting, suspending the caller until the TVK asset
 * requester answers through a listener. The caller first waits for video SDK init. It then
 * registers a listener bound to its coroutine, builds an asset and player info from the play type,
 * and sends the request. The listener resumes with the URL, or with an empty string when no URL
 * comes back.
 */
package com.tencent.news.video.cast.playlist

import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.qnplayer.tvk.TvkPlayerFactoryProvider
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.boot.VideoSdkInitApi
import com.tencent.news.video.utils.buildUserInfo
import com.tencent.news.video.vinfo.QimeiParamProvider
import com.tencent.qqlive.tvkplayer.api.ITVKQQLiveAssetRequester
import com.tencent.qqlive.tvkplayer.api.TVKError
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetBase
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetFactory
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodVidAsset
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * 基于 ITVKQQLiveAssetRequester 的播放地址获取器。
 */
internal class TvkDlnaUrlFetcher(
    private val playType: Int = 2
) {
    /**
     * Built lazily through the proxy factory on first access; while it is null, each safe call on
     * it below does nothing.
     */
    private val urlMgr: ITVKQQLiveAssetRequester? by lazy {
        TvkPlayerFactoryProvider.getProxyFactory().createQQLiveAssetRequester()
    }

    /**
     * Every outcome resumes with success, so a failed lookup reaches the caller as an empty string
     * rather than as an exception.
     */
    class AssetUrlListener(private val continuation: Continuation<String>) :
        ITVKQQLiveAssetRequester.ITVKQQLiveAssetListener {
        override fun onSuccess(
            type: Int,
            assetUrl: String?,
            extraInfo: ITVKQQLiveAssetRequester.ExtraVideoInfo?,
            netVideoInfo: TVKNetVideoInfo?
        ) {
            // A null netVideoInfo resumes with an empty string, the same as a failure.
            continuation.resumeWith(Result.success(if (netVideoInfo == null) "" else assetUrl ?: ""))
        }

        override fun onFailure(type: Int, error: TVKError?) {
            continuation.resumeWith(Result.success(""))
        }
    }

    /**
     * 获取 DLNA 投屏使用的播放 URL，请求前先等待 VideoSdkInitApi 完成
     */
    suspend fun getVideoPlayUrl(videoVid: String, channelId: String?): String {
        require(VideoSdkInitApi::class.java.isInterface) { "receiver must be interface" }
        // If no implementation is registered, the safe call skips the wait and the request goes
        // out at once.
        Services.get(VideoSdkInitApi::class.java, "_default_impl_", null)?.waitForInit(true)
        // The listener is set before the request is sent, so the callback always has a
        // continuation to resume.
        return suspendCoroutine<String> { continuation ->
            urlMgr?.setQQLiveAssetListener(AssetUrlListener(continuation))

            /**
             * 构建用户信息
             */
            val userInfo = buildUserInfo(QimeiParamProvider(), VideoAuthPrefs.isVip())

            // 播放类型为 6 时按直播 SID 构建资源，否则按点播 VID 构建
            val tvkAsset: TVKAssetBase? = if (playType == 6) {
                TVKAssetFactory.createLiveSidAsset(videoVid, "")
            } else {
                TVKOnlineVodVidAsset(videoVid, "")
            }
            /**
             * 构造VideoInfo
             */
            val playerVideoInfo = TVKPlayerVideoInfo(tvkAsset)
            // With the default play type of 2, the VOD branch is built and the player info carries
            // the same 2.
            playerVideoInfo.setPlayType(playType)
            // Any exception thrown while sending is discarded, so the coroutine then depends only
            // on the listener to resume.
            runCatching {
                urlMgr?.requestForDlna(userInfo, playerVideoInfo, channelId, 3)
            }
        }
    }
}
