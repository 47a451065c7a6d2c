/*
 * Declares a routed API returning a nullable video key.
 */
package com.tencent.news.video.utils

import com.tencent.news.qnrouter.annotation.Api

/**
 * 视频播放相关的对外服务。
 */
@Api
interface VideoKeyProvider {

    fun getVideoKey(useCache: Boolean): String?
}
