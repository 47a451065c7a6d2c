/*
 * Declares playability and deletion checks on a nullable VideoWeibo, plus a setter for its played
 * flag.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.pubweibo.pojo.VideoWeibo
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoWeiboManager {
    fun isPlayable(weibo: VideoWeibo?): Boolean
    fun setPlayed(weibo: VideoWeibo?, played: Boolean)
    fun isDeleted(weibo: VideoWeibo?): Boolean
}
