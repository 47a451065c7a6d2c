package com.tencent.news.qnplayer.tvk.auth

import com.tencent.news.qnrouter.annotation.Api

/**
 * TVK SDK 鉴权 Token 提供者
 */
@Api
interface TvkAuthProvider {
    /**
     * 获取腾讯视频 SDK 鉴权 token
     * @return token 字符串，可为 null
     */
    fun getToken(): String?
}
