package com.tencent.news.autoreport

/**
 * Receives the element parameters read from an ElementParamsSource and whether reporting is on.
 */
fun interface ElementParamsCallback {
    fun invoke(params: Map<String, Any?>?, enabled: Boolean)
}
