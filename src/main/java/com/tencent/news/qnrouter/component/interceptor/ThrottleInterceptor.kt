/*
 * Drops a request whose uri equals ThrottleState.lastUri when it arrives less than minInterval
 * milliseconds after the previous request of any uri. A dropped request ends the chain with
 * succeed and a 429 RouterException. The time is recorded for every request, while the uri is
 * recorded only when a request is dropped.
 */
package com.tencent.news.qnrouter.component.interceptor

import android.os.SystemClock
import android.util.Log
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.base.ErrorCode
import com.tencent.news.qnrouter.base.RequestBuilder
import com.tencent.news.qnrouter.component.RouterException

/**
 * 防止多次跳转
 */
class ThrottleInterceptor(val minInterval : Int = 200) : AbstractInterceptor<Any>() {

    override fun onIntercept(request: ChainContext<Any>, chain: Chain<Any>, s: Any?) {
        val currentRequestTime = SystemClock.elapsedRealtime()
        val lastRequestTimeTemp = ThrottleState.lastRequestTime
        // Stored before the check, so each call is measured against the one just before it. For a
        // matching uri, calls at 0, 150 and 300 ms with the default 200 ms are all dropped after
        // the first.
        ThrottleState.lastRequestTime = currentRequestTime
        if (request is RequestBuilder<*>) {
            val abstractRequest = request
            if (abstractRequest.uri == ThrottleState.lastUri && currentRequestTime - lastRequestTimeTemp < minInterval) {
                Log.w("ThrottleInterceptor", "request too fast, ignore, request:$request")
                ThrottleState.lastUri = abstractRequest.uri
                // Reported through succeed, not error, with the exception as the result value.
                chain.succeed(RouterException(429, ErrorCode.describeCode(429)))
                return
            }
        }
        chain.next(s)
    }
}
