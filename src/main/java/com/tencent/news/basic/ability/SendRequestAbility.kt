/*
 * Turns a JSON command into an HTTP GET or POST request and reports the outcome through the given
 * map callback. handle reads url, method and data from the JSON, builds the request, and attaches
 * a SendRequestCallback. That callback forwards either the response content or an error to the
 * same map callback once the network layer answers.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.model.GsonProvider
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder
import org.json.JSONObject

@Protocol(name = "sendRequest")
class SendRequestAbility : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?,
    ) {
        val url: String = json.optString(REQUEST_URL)
        // An empty or missing method falls back to POST. Matching below is case-sensitive, so
        // "post" builds no request and the error callback runs instead.
        val method: String =
            json.optString(REQUEST_METHOD).takeIf { it.isNotEmpty() } ?: REQUEST_DEFAULT_METHOD
        var request: TNRequestBuilder<Any?>? = null
        var data: Map<String, Any?>? = null
        try {
            // If the data string fails to parse, the exception is only logged and data stays null.
            data = GsonProvider.getGsonInstance().fromJson(json.optString(REQUEST_DATA), HashMap::class.java) as Map<String, Any?>?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val wrappedCallback = SendRequestCallback(callback)
        when (method) {
            // Every value is sent in its toString form and null values become empty strings, e.g.
            // {"a":null,"b":"x"} gives a="" and b="x".
            REQUEST_METHOD_POST -> request = TNRequest.PostRequest<Any?>(url).addBodyParams(data?.mapValues { it.value?.toString() ?: "" })
            REQUEST_METHOD_GET ->
                request = TNRequest.GetRequest<Any?>(url).addUrlParams(data?.mapValues { it.value?.toString() ?: "" })
        }
        // The parser returns the body text unchanged, so onSuccess passes the raw response string
        // on as the result content.
        request?.let { r ->
            r.readBody(true).jsonParser { body: String? -> body }.response(wrappedCallback).submit()
        } ?: callbackError("Error!!! REQUEST_METHOD must be set.", callback)
    }

    /**
     * Adapts the network layer's three response outcomes to the ability's single map callback.
     */
    class SendRequestCallback(
        private val callback: (Map<String, Any?>) -> Unit,
    ) : ResponseCallback<Any?> {
        override fun onSuccess(
            request: TNRequest<Any?>,
            result: CommandResult<Any?>,
        ) {
            callbackResponse(result.content, callback)
        }

        override fun onError(
            request: TNRequest<Any?>,
            result: CommandResult<Any?>,
        ) {
            callbackError("onCanceled", callback)
        }

        override fun onCanceled(
            request: TNRequest<Any?>,
            result: CommandResult<Any?>,
        ) {
            callbackError(result.statusCode.toString(), callback)
        }
    }

    companion object {
        /**
         * 请求数据
         */
        private const val REQUEST_DATA: String = "data"

        /**
         * 请求url
         */
        private const val REQUEST_URL: String = "url"

        /**
         * 请求方法:post
         */
        private const val REQUEST_METHOD_POST: String = "POST"

        private const val REQUEST_METHOD_GET: String = "GET"

        /**
         * 请求方法Key
         */
        private const val REQUEST_METHOD: String = "method"

        private const val REQUEST_DEFAULT_METHOD: String = REQUEST_METHOD_POST
    }
}
