/*
 * Starts a virtual page: an object supplied by the candidate or built by reflection, which must
 * implement IVirtualPage and is then given the request and callback. A null candidate, an object
 * that is not an IVirtualPage, or any exception during construction or start is reported as a 404
 * error.
 */
package com.tencent.news.qnrouter.component.starter

import android.content.Intent

import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.base.ErrorCode
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest

class VirtualPageStarter: ComponentStarter {

    override fun start4(request: ComponentRequest, candidate: ComponentCandidate?, callback: ChainCallback<Intent>) {
        if (candidate == null) {
            callback.onError(RouterException(404, ErrorCode.describeCode(404)))
            return
        }
        try {
            // Without a supplied page, the class named by candidate.name is loaded and the first
            // public constructor returned by reflection is invoked with no arguments.
            val page = candidate.page ?: Class.forName(candidate.name).constructors[0].newInstance()
            if (page is IVirtualPage) {
                page.start(request, callback)
            } else {
                callback.onError(RouterException(404, "virtualPage not found"))
            }
        } catch (e: Exception) {
            callback.onError(RouterException(404, e.message, e))
        }
    }
}
