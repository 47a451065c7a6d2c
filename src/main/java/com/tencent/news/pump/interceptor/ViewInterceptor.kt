package com.tencent.news.pump.interceptor

import com.tencent.news.pump.InflateRequest
import com.tencent.news.pump.InflateResult

/**
 * 创建View拦截器
 */
interface ViewInterceptor{
    /**
     * 拦截View创建, 返回null不拦截
     */
    fun createView(request: InflateRequest): InflateResult?
}
