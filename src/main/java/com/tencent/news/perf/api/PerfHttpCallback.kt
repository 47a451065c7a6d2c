/*
 * Wraps an HttpRecvListener so that each callback first reports its outcome through
 * ApiPerfReporter and only then forwards to the delegate, which is skipped when null and can be
 * swapped at any time.
 */
package com.tencent.news.perf.api

import com.tencent.renews.network.base.command.CacheHttpRequest
import com.tencent.renews.network.base.command.HttpCode
import com.tencent.renews.network.base.command.HttpRecvListener

/**
 * 包装网络回调，转发前先上报请求结果
 */
class PerfHttpCallback(
    var delegate: HttpRecvListener?,
) : HttpRecvListener {

    override fun onHttpRecvCancelled(request: CacheHttpRequest?) {
        ApiPerfReporter.reportNetworkEvent(url = request?.url, code = -2, message = "Canceled")
        delegate?.onHttpRecvCancelled(request)
    }

    override fun onHttpRecvError(request: CacheHttpRequest?, code: HttpCode?, msg: String?) {
        // The code sent is the HttpCode ordinal, or -1 when code is null; cancels send -2 and
        // successes send 200.
        ApiPerfReporter.reportNetworkEvent(url = request?.url, code = code?.ordinal ?: -1, message = msg)
        delegate?.onHttpRecvError(request, code, msg)
    }

    override fun onHttpRecvOK(request: CacheHttpRequest?, result: Any?) {
        ApiPerfReporter.reportNetworkEvent(url = request?.url, code = 200, message = "Success")
        delegate?.onHttpRecvOK(request, result)
    }
}
