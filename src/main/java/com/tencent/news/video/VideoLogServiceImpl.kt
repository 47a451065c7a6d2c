/*
 * Registered as the VideoUiController service, it forwards each setter to a DebugLogConfig switch.
 * Muted toggles debug logging, half-page toggles uploading all debug logs, and landscape toggles
 * video logging.
 */
package com.tencent.news.video

import com.tencent.news.log.DebugLogConfig
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.api.VideoUiController

@Service(service = VideoUiController::class)
class VideoLogServiceImpl: VideoUiController {

    override fun setMuted(isMuted: Boolean) {
        DebugLogConfig.setDebugLogEnabled(isMuted)
    }

    override fun setHalfPage(isHalfPage: Boolean) {
        DebugLogConfig.setUploadAllDebug(isHalfPage)
    }

    override fun setTitle(title: String?) {
        // The title, which may be null, is passed unchanged as the click timestamp.
        DebugLogConfig.setClickTimestamp(title)
    }

    override fun setLandscape(isLandscape: Boolean) {
        DebugLogConfig.setVideoLogEnabled(isLandscape)
    }
}
