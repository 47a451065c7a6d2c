/*
 * @Api contract that exposes a nullable video ad id string.
 */
package com.tencent.news.ads.api.video

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoAdInfo {
    fun getVideoAdId(): String?
}
