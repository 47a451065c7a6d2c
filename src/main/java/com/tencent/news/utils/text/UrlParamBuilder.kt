/*
 * Wraps a URL in a mutable Uri.Builder made once at construction. Each append or put method edits
 * that builder and returns this for chaining, and buildUrl renders the result. If the builder is
 * null, every edit is skipped and buildUrl gives back the original url unchanged.
 */
package com.tencent.news.utils.text

import android.net.Uri
import org.json.JSONObject

class UrlParamBuilder(private var url: String) {
    private var builder: Uri.Builder?

    init {
        this.builder = url.toUriBuilder()
    }

    /**
     * 以当前链接重建参数，并替换其中某个参数的值
     */
    private fun setQueryParam(removeKey: String, replaceValue: String) {
        // Parameter names and their values come from the current builder.
        // Only the value for removeKey is replaced.
        val uri = builder?.build() ?: return
        // queryParameterNames is a set and getQueryParameter returns the first value, so repeated
        // keys collapse. For example, ?a=1&a=2&b=2 with removeKey b and replaceValue 3 becomes
        // ?a=1&b=3.
        val names = uri.queryParameterNames
        val uriBuilder = uri.buildUpon().clearQuery()
        names.forEach { name ->
            val value = if (name == removeKey) {
                replaceValue
            } else {
                uri.getQueryParameter(name)
            }
            uriBuilder.appendQueryParameter(name, value)
        }
        this.builder = uriBuilder
    }

    fun appendParam(key: String, value: String, skipIfPresent: Boolean): UrlParamBuilder {
        val builder = builder ?: return this
        // Only a nonempty value counts as present, so for ?k= a second k is still appended.
        if (skipIfPresent && builder.build()?.getQueryParameter(key)?.isNotEmpty() == true) {
            return this
        }
        this.builder?.appendQueryParameter(key, value)
        return this
    }

    fun appendParamIfAbsent(key: String, value: String): UrlParamBuilder {
        return appendParam(key, value, true)
    }

    fun putJsonParam(key: String, jsonKey: String, value: String, replaceIfPresent: Boolean = false): UrlParamBuilder {
        runCatching {
            // A missing parameter yields an empty string, which JSONObject rejects. runCatching
            // absorbs that failure and the URL stays as it was.
            val paramUrl = builder?.build()?.getQueryParameter(key) ?: ""
            val jsonObject = JSONObject(paramUrl)
            // When replaceIfPresent is true and jsonKey already holds a nonempty value, the
            // parameter is left untouched.
            if (!(replaceIfPresent && jsonObject.optString(jsonKey).isNotEmpty())) {
                val paramValue = jsonObject.put(jsonKey, value).toString()
                if (jsonObject.optString(jsonKey).isNotEmpty()) {
                    // For example, ext={"a":"1"} with jsonKey b and value 2 rewrites ext in place
                    // to an object holding both a and b.
                    setQueryParam(key, paramValue)
                } else {
                    builder?.appendQueryParameter(key, paramValue)
                }
            }
        }
        return this
    }

    /**
     * 返回重新构建的url
     */
    fun buildUrl(): String {
        return builder?.build()?.toString() ?: url
    }
}
