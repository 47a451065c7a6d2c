/*
 * Fallback network used when none is registered: get goes to post and post goes to send, and send
 * invokes the builder's callback at once with empty json and a failed ResultEx carrying errorCode
 * -9527001. Only then does it return a request whose cancel does nothing.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.extension.ResultEx

class ErrorAppNetwork : AppNetwork {
    override fun send(builder: NetworkBuilder): NetworkRequest2 {
        builder.onResponse(
            NetworkResponse(
                json = "",
                result = ResultEx(false, "QnPlatformLogic.network 未初始化", errorCode = -9527001)
            )
        )
        return ErrorRequest()
    }

    override fun get(builder: NetworkBuilder): NetworkRequest2 {
        return post(builder)
    }

    override fun post(builder: NetworkBuilder): NetworkRequest2 {
        return send(builder)
    }

    private class ErrorRequest : NetworkRequest2 {
        override fun cancel() = Unit
    }
}
