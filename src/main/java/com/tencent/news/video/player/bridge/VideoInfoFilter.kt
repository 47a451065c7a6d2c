/*
 * Marked @Api for the router. An implementer gets the vinfo CGI parameters, an optional request
 * context and extra string parameters, and returns a Boolean verdict.
 */
package com.tencent.news.video.player.bridge

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext

@Api
interface VideoInfoFilter {
    /**
     * vinfo 请求过滤，返回 true 表示通过
     */
    fun accept(
        cgiParams: CgiParams,
        cgiRequestContext: CgiRequestContext?,
        extraParamsMap: Map<String, String>
    ): Boolean
}
