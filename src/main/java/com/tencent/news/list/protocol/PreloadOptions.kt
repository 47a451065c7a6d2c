/*
 * Mutable preload settings; by default there is no preload, no cache reuse, and age 60.
 */
package com.tencent.news.list.protocol

data class PreloadOptions(
    var isPreloadRequest: Boolean = false,
    var enableReusePreloadCache: Boolean = false,
    var reusePreloadCacheAge: Int = 60
) {
}
