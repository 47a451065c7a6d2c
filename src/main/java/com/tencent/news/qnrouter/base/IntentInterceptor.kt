/*
 * Specializes AbstractInterceptor for Intent chains: onIntercept treats the request as a
 * ComponentRequest, gives its original intent to onPrepare, then hands the request to the
 * subclass's handleRequest.
 */
package com.tencent.news.qnrouter.base

import android.content.Intent
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.qnrouter.component.request.ComponentRequest

abstract class IntentInterceptor: AbstractInterceptor<Intent>() {
    override fun onIntercept(request: ChainContext<Intent>, chain: Chain<Intent>, v: Intent?) {
        // The cast fails unless the chain's request is a ComponentRequest, and onPrepare takes a
        // nullable intent, so it must cope with requests built without one.
        val componentRequest = (request as ComponentRequest).also {
            onPrepare(it.originIntent)
        }
        handleRequest(componentRequest, chain, v)
    }

    abstract fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, v: Intent?)

    open fun onPrepare(intent: Intent?) {
        // noop
    }
}
