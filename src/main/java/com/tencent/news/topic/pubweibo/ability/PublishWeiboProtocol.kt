/*
 * Handles the publishWeiBo protocol by passing the JSON params and the global application to the
 * default JsWeiboBridge service. The bridge's result is relayed to the caller's callback through
 * ResultCallback, which adapts the callback to ValueCallback2.
 */
package com.tencent.news.topic.pubweibo.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.biz.weibo.api.JsWeiboBridge
import com.tencent.news.global.provider.ValueCallback2
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.news.webview.jsbridge.IJsResult
import com.tencent.news.webview.jsbridge.JsCallback

import org.json.JSONObject

@Protocol(name = "publishWeiBo")
class PublishWeiboProtocol : ProtocolHandler {
    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        abilityCtx: AbilityContext?
    ) {
        // If JsWeiboBridge is not an interface, the service lookup is never reached and an
        // IllegalArgumentException is thrown instead.
        if (!JsWeiboBridge::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If no default implementation is found, the safe call skips handleJsCall and the callback
        // is never invoked.
        Services.get(JsWeiboBridge::class.java, "_default_impl_", null)?.handleJsCall(
            AppUtil.getGlobalApplication(),
            params,
            ResultCallback(callback)
        )
    }

    class ResultCallback(private var callback: (Map<String, Any?>) -> Unit) : ValueCallback2<IJsResult> {
        override fun onReceiveValue(value: IJsResult?) {
            deliverResult(value)
        }

        @Suppress("UNCHECKED_CAST")
        fun deliverResult(result: IJsResult?) {
            // Results that are not a JsCallback, including null, never reach the callback.
            if (result is JsCallback) {
                // 回调直接接收 JsCallback 本身
                (callback as (Any?) -> Unit).invoke(result)
            }
        }
    }
}
