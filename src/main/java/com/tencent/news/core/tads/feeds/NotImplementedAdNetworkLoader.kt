/*
 * Ad CGI requester that never sends anything: each call invokes the callback with an empty string
 * and a failed ResultEx, then returns a no-op request handle.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.platform.api.NetworkRequest2
import com.tencent.news.core.platform.api.NetworkResponse
import com.tencent.news.core.platform.api.NoOpRequest

/**
 * [AdCgiRequester] 占位实现：直接以失败结果回调。
 */
internal open class NotImplementedAdNetworkLoader : AdCgiRequester {
    override fun requestAdCgi(
        params: AdCgiParams,
        callback: (NetworkResponse) -> Unit,
    ): NetworkRequest2 {
        // The callback runs before requestAdCgi returns, so callers receive the failure before
        // they hold the returned request.
        callback(
            NetworkResponse(
                "",
                ResultEx(succeed = false, msg = "IAdNetworkLoader not implementation", errorCode = -9527001)
            )
        )
        return NoOpRequest()
    }
}
