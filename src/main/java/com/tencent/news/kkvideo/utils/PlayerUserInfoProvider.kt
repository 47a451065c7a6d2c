/*
 * Declares a router API that builds the video player's user info from an optional token provider
 * and a guest-token flag.
 */
package com.tencent.news.kkvideo.utils

import com.tencent.news.qnplayer.data.StringProvider
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo

@Api
interface PlayerUserInfoProvider {
    fun getPlayerUserInfo(tvkToken: StringProvider?, guestToken: Boolean): TVKUserInfo
}
