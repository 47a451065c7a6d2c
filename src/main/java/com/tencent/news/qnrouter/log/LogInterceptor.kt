/*
 * Logs every request at info level under the LogInterceptor tag, then always passes the input
 * unchanged to chain.next, so routing never stops here.
 */
package com.tencent.news.qnrouter.log

import android.util.Log
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.qnrouter.base.AbstractInterceptor

class LogInterceptor : AbstractInterceptor<Any>() {

    override fun onIntercept(request: ChainContext<Any>, chain: Chain<Any>, input: Any?) {
        Log.i(TAG, "intercept, request:$request")
        chain.next(input)
    }

    companion object {
        private const val TAG = "LogInterceptor"
    }
}
