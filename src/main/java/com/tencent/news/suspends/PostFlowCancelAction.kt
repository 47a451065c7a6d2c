/*
 * Cancels its request when invoked; PostFlowProducer uses it as the awaitClose block.
 */
package com.tencent.news.suspends

import com.tencent.renews.network.base.command.TNRequest

/**
 * 通道关闭时的回调，取消对应的网络请求
 */
internal class PostFlowCancelAction(private val request: TNRequest<Any>) : () -> Unit {
    override fun invoke() {
        request.cancelRequest()
    }
}
