package com.tencent.news.utils.text

import android.net.Uri

/**
 * String extensions over UrlUtils, for Kotlin callers (UrlUtils2, UrlParamBuilder ...).
 */
fun String.appendQueryParam(key: String?, value: String?): String = UrlUtils.appendQueryParam(this, key, value)

fun String.appendQueryParams(params: Map<String, String>?): String = UrlUtils.appendQueryParams(this, params)

fun String.replaceParam(key: String, value: String?): String = UrlUtils.replaceQueryParam(this, key, value)

fun String.toUriBuilder(): Uri.Builder? = UrlUtils.toUriBuilder(this)
