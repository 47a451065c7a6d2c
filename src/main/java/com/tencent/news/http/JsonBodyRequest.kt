/*
 * Builds a POST request whose body is the JSON form of a key-value map collected before sending.
 * The add methods fill params, and repeated keys overwrite earlier values. Both createBodyParam
 * and toOkRequest serialize the map as it stands at that moment.
 */
package com.tencent.news.http

import android.text.TextUtils
import com.tencent.news.utils.GsonUtils
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.Request
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder.ParamFilter
import com.tencent.renews.network.utils.CookieFilter

class JsonBodyRequest<T>(url: String) : TNRequest.PostRequest<T>(url) {
    private val params: MutableMap<String, Any?> = HashMap()

    override fun createBodyParam(): RequestBody =
        RequestBody.create(JSON_MEDIA_TYPE, buildJsonBody())

    override fun toOkRequest(builder: Request.Builder): Request {
        // Rebuilds the body here so the JSON holds every parameter added up to this call.
        setBody(RequestBody.create(JSON_MEDIA_TYPE, buildJsonBody()))
        return super.toOkRequest(builder)
    }

    fun addParams(map: Map<String, String>) = addParamsWithFilter(map, keepFirstFilter, true)

    fun addParam(key: String, value: Any?) = apply {
        if (TextUtils.isEmpty(key)) return@apply
        // Unlike the filtered path, a null or empty value is still stored.
        params[key] = value
    }

    fun addParamsAny(map: Map<String, Any?>) = apply {
        for ((key, value) in map) {
            addParam(key, value)
        }
    }

    fun addParamsWithFilter(map: Map<String, String>, filter: ParamFilter?, forceAdd: Boolean) = apply {
        for ((key, value) in map) {
            addParamWithFilter(key, value, filter, forceAdd)
        }
    }

    /**
     * 被过滤器拒绝的参数在 forceAdd 时仍会加入，并上报该参数
     */
    fun addParamWithFilter(key: String, value: String, filter: ParamFilter?, forceAdd: Boolean): TNRequest.PostRequest<T> =
        apply {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return@apply
            when {
                filter == null -> {
                    params[key] = value
                }
                filter.accept(key, value) -> {
                    params[key] = value
                }
                // A rejected pair is dropped unless forceAdd is set. In that case it is kept, and
                // its key is reported against this request's URL.
                forceAdd -> {
                    params[key] = value
                    CookieFilter.reportRemovedCookie(httpUrl, key)
                }
            }
        }

    fun buildJsonBody(): String = GsonUtils.toJson(params)

    companion object JsonBodyRequestDefaults {
        private val JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8")
    }
}
