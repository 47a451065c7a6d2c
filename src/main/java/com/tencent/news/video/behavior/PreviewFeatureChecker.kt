/*
 * Acts as a video-info filter that accepts a CGI request only when the player's config map sets
 * disable_preview_feature to "1".
 */
package com.tencent.news.video.behavior

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.player.bridge.VideoInfoFilter
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext

/**
 * 预览功能检查器
 * 原理：检查配置 disable_preview_feature 是否为 "1"
 */
@Service
class PreviewFeatureChecker : VideoInfoFilter {

    override fun accept(
        cgiParams: CgiParams,
        request: CgiRequestContext?,
        extensionData: Map<String, String>
    ): Boolean {
        // A missing key falls back to the empty default, so the result is false.
        return cgiParams.getPlayerVideoInfoEx().getConfigMapValue("disable_preview_feature", "") == "1"
    }
}
