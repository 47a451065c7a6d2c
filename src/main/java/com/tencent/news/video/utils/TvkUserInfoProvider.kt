/*
 * Exposes buildUserInfo as a routed PlayerUserInfoProvider service, passing the cookie provider
 * and VIP flag through unchanged.
 */
package com.tencent.news.video.utils

import com.tencent.news.kkvideo.utils.PlayerUserInfoProvider
import com.tencent.news.qnplayer.data.StringProvider
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo

/**
 * 腾讯视频播放相关 对外服务实现
 */
@Service
class TvkUserInfoProvider : PlayerUserInfoProvider {

    override fun getPlayerUserInfo(stringProvider: StringProvider?, vip: Boolean): TVKUserInfo =
        buildUserInfo(stringProvider, vip)
}
