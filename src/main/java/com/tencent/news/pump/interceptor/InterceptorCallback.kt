/*
 * Callback that receives an inflate request together with the result produced for it.
 */
package com.tencent.news.pump.interceptor

import com.tencent.news.pump.InflateRequest
import com.tencent.news.pump.InflateResult

interface InterceptorCallback{
    fun onIntercepted(request: InflateRequest, result: InflateResult)
}
