/*
 * Declares a routed API that supplies a video id string.
 */
package com.tencent.news.kkvideo.video

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoIdProvider {
    fun getVideoId(): String
}
