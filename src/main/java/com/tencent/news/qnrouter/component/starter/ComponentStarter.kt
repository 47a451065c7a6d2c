/*
 * Common entry point for starters: start4 takes a routing request and an optional resolved
 * candidate and reports the result through a ChainCallback.
 */
package com.tencent.news.qnrouter.component.starter

import android.content.Intent

import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.request.ComponentRequest

interface ComponentStarter {

    fun start4(request: ComponentRequest, candidate: ComponentCandidate?, callback: ChainCallback<Intent>)
}
