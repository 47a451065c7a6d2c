/*
 * Registers an empty VideoInterceptor implementation with the router's service lookup.
 */
package com.tencent.news.video.interceptor

import com.tencent.news.qnrouter.annotation.Service

@Service(service = VideoInterceptor::class)
class VideoInterceptorImpl : VideoInterceptor
