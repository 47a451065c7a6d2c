/*
 * Plays a cast item in two passes: it first hands the item to the controller, then fetches a DLNA
 * stream URL in the controller's coroutine scope and plays again with that URL. A blank result
 * reports an error instead, and this strategy never auto plays.
 */
package com.tencent.news.video.cast.business

import com.tencent.news.video.TvDefinitionStore
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.controller.CastController
import com.tencent.news.video.cast.model.CastSessionInfo
import com.tencent.news.video.cast.playlist.TvkDlnaUrlFetcher
import kotlinx.coroutines.launch

internal class DlnaPlayBehavior : CastPlayStrategy {
    public override fun playItem(controller: CastController, videoInfo: CastSessionInfo) {
        controller.playVideo(videoInfo, true)
        controller.getScope().launch {
            val urlFetcher = TvkDlnaUrlFetcher()
            // The definition comes from TvDefinitionStore at the moment of fetching, not from the
            // session info.
            val url = urlFetcher.getVideoPlayUrl(videoInfo.vid, TvDefinitionStore.text)
            CastGlobal.log("CastManager", "getVideoInfo, video = " + videoInfo.vid + " - " + videoInfo.title + ", dlna url = " + url)
            // isBlank treats both an empty string and a whitespace-only URL as a failed fetch.
            if (url.isBlank()) {
                controller.error()
            } else {
                videoInfo.streamUrl = url
                controller.playVideo(videoInfo)
            }
        }
    }

    public override fun isAutoPlay(): Boolean {
        return false
    }
}
