/*
 * The JSON media type, with utf-8 charset, used by JsonPostRequestBuilder.
 */
package com.tencent.news.videoupload.api.request

import com.tencent.okhttp3.MediaType

val CONTENT_TYPE_JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")
