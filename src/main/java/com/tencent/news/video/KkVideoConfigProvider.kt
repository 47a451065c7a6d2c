/*
 * Answers each video feature query by delegating to one VideoAutoPlayPolicy check: landscape uses
 * the auto-play setting, portrait auto-play availability, fullscreen the P2P download type,
 * danmaku P2P remote transport, and mute the clip-in-HTTP switch.
 */
package com.tencent.news.video

import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.qnrouter.annotation.Service

@Service
class KkVideoConfigProvider : VideoFeatureFlags {

    override fun isSupportLandscape(): Boolean = VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()

    override fun isSupportPortrait(): Boolean = VideoAutoPlayPolicy.isAutoPlayAvailable()

    override fun isSupportFullscreen(): Boolean = VideoAutoPlayPolicy.isDownloadTypeP2p()

    override fun isSupportDanmaku(): Boolean = VideoAutoPlayPolicy.isRemoteTransportP2p()

    override fun isSupportMute(): Boolean = VideoAutoPlayPolicy.isClipInHttpEnabled()
}
