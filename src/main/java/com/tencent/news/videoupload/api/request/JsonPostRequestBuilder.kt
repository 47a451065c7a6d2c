/*
 * Builds a POST request whose body is a JSON object. Parameters are gathered in a map through
 * chained addJsonParam calls, and build() serializes them with Gson into the body.
 */
package com.tencent.news.videoupload.api.request

import com.tencent.news.gson.GsonProvider2
import com.tencent.renews.network.base.command.TNRequest

class JsonPostRequestBuilder<T>(url: String) : TNRequest.PostRequest<T>(url) {
    /**
     * A HashMap, so the JSON key order is not fixed, and adding the same key twice keeps only the
     * last value.
     */
    private val map: MutableMap<String, Any> = HashMap()
    fun addJsonParam(
        key: String,
        value: String?,
    ): JsonPostRequestBuilder<T> {
        map[key] = value ?: ""
        return this
    }

    fun addJsonParam(
        key: String,
        value: Int?,
    ): JsonPostRequestBuilder<T> {
        map[key] = value ?: 0
        return this
    }

    fun addJsonParam(
        key: String,
        value: Long?,
    ): JsonPostRequestBuilder<T> {
        map[key] = value ?: 0L
        return this
    }

    fun addJsonParam(
        key: String,
        value: Any?,
    ): JsonPostRequestBuilder<T> {
        // A null value of type Any becomes the number 0, not an empty string.
        map[key] = value ?: 0
        return this;
    }

    override fun build(): TNRequest<T> {
        // The body is set only here, so every parameter must be added before build().
        setBody(JsonRequestBody.create(CONTENT_TYPE_JSON, GsonProvider2.getGson().toJson(map)))
        return super.build()
    }
}
