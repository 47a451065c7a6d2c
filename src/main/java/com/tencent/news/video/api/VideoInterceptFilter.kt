/*
 * Decides whether a possibly null URL should be intercepted.
 */
package com.tencent.news.video.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoInterceptFilter {
    fun shouldIntercept(url: String?): Boolean
}
