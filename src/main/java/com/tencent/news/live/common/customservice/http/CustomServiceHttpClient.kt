/*
 * Implements the falco HttpInterface on top of the TNRequest network stack by turning each
 * interface call into a GetRequest, PostRequest or JsonRequest builder. The JSON-style calls go
 * through submitJsonRequest, which sets parameter handling, main-thread delivery and JSON parsing.
 * It then hands results to JsonResponseListener, which forwards them to a ResultCallback such as
 * HttpResultCallbackAdapter or ResponseAdapter. Byte uploads skip that path and report through
 * RawResponseListener, which exposes response headers via createParamResolver. The lifecycle and
 * event hooks keep no state, so no call order is needed.
 */
package com.tencent.news.live.common.customservice.http

import android.content.Context
import com.tencent.falco.base.libapi.http.BytesCallback
import com.tencent.falco.base.libapi.http.DownloadCallback
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.falco.base.libapi.http.HttpResponse2
import com.tencent.falco.base.libapi.http.JsonCallback2
import com.tencent.falco.base.libapi.http.JsonResponseHandler
import com.tencent.news.live.common.customservice.http.callback.HttpResultCallbackAdapter
import com.tencent.news.live.common.customservice.http.callback.ResultCallback
import com.tencent.news.live.common.customservice.http.callback.writeToFile
import com.tencent.news.utils.text.StringUtil
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequest.GetRequest
import com.tencent.renews.network.base.command.TNRequest.PostRequest
import com.tencent.renews.network.base.command.TNRequestBuilder
import org.json.JSONObject
import java.util.Locale

class CustomServiceHttpClient : HttpInterface {
    companion object {
        private fun parseJson(json: String?): JSONObject = JSONObject(json)
        /**
         * Returns an empty string, never null, both when there is no result and when the header is
         * absent, so HttpResponse2 lookups need no null checks.
         */
        private fun getParamOrEmpty(result: CommandResult<*>?, key: String?): String {
            return if (result == null) "" else result.getHeader(key) ?: ""
        }
    }

    /**
     * Empty lifecycle hook, because the client holds no context or resources.
     */
    override fun onCreate(appContext: Context?) {
    }

    override fun onDestroy() {
    }

    override fun setDownloadCallback(httpContext: HttpInterface.HttpContext?) {
    }

    /**
     * Goes through httpPost with no headers, so the request sent is the GetRequest built there.
     */
    override fun httpGetSimple(
        url: String?,
        callback: JsonCallback2?
    ) {
        httpPost(url, null, callback)
    }

    /**
     * Passes headers in the paramMap slot of httpPostForm and null as headers, so these entries
     * become POST body parameters.
     */
    override fun httpGet(
        url: String?,
        headers: MutableMap<String?, String?>?,
        callback: JsonCallback2?
    ) {
        httpPostForm(url, null, headers, callback)
    }

    private fun submitJsonRequest(
        request: TNRequestBuilder<JSONObject?>,
        callback: ResultCallback<JSONObject?>?
    ) {
        // Request params stay enabled only for POST requests to the news host.
        request.disableParams(request !is PostRequest
                || !isNewsHost(request.url))
        // Every response body is parsed into a JSONObject and delivered on the main thread before
        // JsonResponseListener sees it.
        request.responseOnMain(true)
            .jsonParser { rawText -> parseJson(rawText) }
            .response(JsonResponseListener(callback))
            .submit()
    }

    private fun createParamResolver(result: CommandResult<*>?): HttpResponse2 {
        // The lambda reads headers from result at each lookup, so a null result still gives a
        // resolver that answers every name with an empty string.
        return HttpResponse2 { name -> getParamOrEmpty(result, name) }
    }

    private fun isNewsHost(host: String?): Boolean {
        if (host == null) {
            return false
        }
        return StringUtil.contains(host.lowercase(Locale.ROOT), ".content.example".lowercase(Locale.ROOT))
    }

    override fun httpPostForm(
        url: String?,
        headers: MutableMap<String?, String?>?,
        paramMap: MutableMap<String?, String?>?,
        callback: JsonCallback2?
    ) {
        // Form fields go into the POST body, and as a PostRequest this keeps request params only
        // when the URL is on the news host.
        val request = PostRequest<JSONObject?>(url)
            .addBodyParams(paramMap)
            .addHeaders(headers)
        submitJsonRequest(request, HttpResultCallbackAdapter(callback))
    }

    override fun httpPostMultipart(
        url: String?,
        headers: MutableMap<String?, String?>?,
        paramMap: MutableMap<String?, String?>?,
        callback: JsonResponseHandler?
    ) {
        val request = PostRequest<JSONObject?>(url)
            .addBodyParams(paramMap)
            .addHeaders(headers)
        submitJsonRequest(request, HttpResultCallbackAdapter(callback))
    }

    override fun httpPost(
        url: String?,
        headers: MutableMap<String?, String?>?,
        callback: JsonCallback2?
    ) {
        // Builds a GetRequest, so submitJsonRequest disables params for it whatever the host is.
        val request = GetRequest<JSONObject?>(url).addHeaders(headers)
        submitJsonRequest(request, HttpResultCallbackAdapter(callback))
    }

    override fun httpPostJson(
        url: String?,
        json: JSONObject?,
        callback: JsonCallback2?
    ) {
        // json?.toString() gives a null body when no object is passed.
        val request = JsonRequest<JSONObject?>(url).withBody(json?.toString())
        submitJsonRequest(request, HttpResultCallbackAdapter(callback))
    }

    override fun httpPostBytes(
        url: String?,
        headers: MutableMap<String?, String?>?,
        bytes: ByteArray?,
        callback: BytesCallback?
    ) {
        // Sent as octet-stream bytes outside submitJsonRequest, so no JSON parser or main-thread
        // flag is set and the reply is read as raw bytes.
        PostRequest<Any?>(url)
            .setBody(RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
            .addHeaders(headers)
            .response(RawResponseListener(callback, this))
            .submit()
    }

    override fun downloadFile(
        url: String?,
        headers: MutableMap<String?, String?>?,
        file: String?,
        callback: DownloadCallback?
    ) {
        // Uses the JSON GET path, and ResponseAdapter then writes the file from the result's input
        // stream.
        val request = GetRequest<JSONObject?>(url).addHeaders(headers)
        submitJsonRequest(request, ResponseAdapter(callback, file))
    }

    override fun clearEventOutput() {
    }

    // Writes the response stream to filePath when a path is given.
    private class ResponseAdapter(
        private val callback: DownloadCallback?,
        private val filePath: String?
    ) : ResultCallback<JSONObject?> {
        override fun onFailed(code: Int) {
            callback?.onFail(code)
        }

        override fun onResponse(code: Int, response: JSONObject?, result: CommandResult<JSONObject?>) {
            dispatchResult(code, response, result)
        }

        /**
         * Acts only when a path was given, so with a null filePath the DownloadCallback gets no
         * call for a successful response.
         */
        private fun dispatchResult(code: Int, jsonResp: JSONObject?, result: CommandResult<JSONObject?>) {
            filePath?.let { savePath ->
                writeToFile(result.inputStream, result.contentLength, savePath, callback)
            }
        }
    }

    private class JsonResponseListener(
        private val callback: ResultCallback<JSONObject?>?
    ) : ResponseCallback<JSONObject?> {

        override fun onSuccess(request: TNRequest<JSONObject?>?, result: CommandResult<JSONObject?>?) {
            // Reports success as code 0 with the parsed data, and a null result produces no
            // callback at all.
            result?.let { cmd -> callback?.onResponse(0, cmd.data, cmd) }
        }

        override fun onError(request: TNRequest<JSONObject?>?, result: CommandResult<JSONObject?>?) {
            // Errors and cancellations both become onFailed, using the result's status code or -1
            // when there is no result.
            callback?.onFailed(result?.statusCode ?: -1)
        }

        override fun onCanceled(request: TNRequest<JSONObject?>?, result: CommandResult<JSONObject?>?) {
            callback?.onFailed(result?.statusCode ?: -1)
        }
    }

    private class RawResponseListener(
        private val callback: BytesCallback?,
        private val client: CustomServiceHttpClient
    ) : ResponseCallback<Any?> {

        override fun onSuccess(request: TNRequest<Any?>?, result: CommandResult<Any?>?) {
            // Success passes the status code (-1 without a result), a header resolver and the raw
            // body bytes.
            callback?.onBytesResponse(result?.statusCode ?: -1, client.createParamResolver(result), result?.readBytes())
        }

        override fun onError(request: TNRequest<Any?>?, result: CommandResult<Any?>?) {
            // Failure and cancel report -1 and null bytes, but any headers on the result stay
            // readable through the resolver.
            callback?.onBytesResponse(-1, client.createParamResolver(result), null)
        }

        override fun onCanceled(request: TNRequest<Any?>?, result: CommandResult<Any?>?) {
            callback?.onBytesResponse(-1, client.createParamResolver(result), null)
        }
    }
}
