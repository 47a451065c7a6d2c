package com.tencent.news.list.protocol

data class DetailPageDataPreLoaderModel(
    var isPreloadRequest: Boolean = false,
    var enableReusePreloadCache: Boolean = false,
    var reusePreloadCacheAge: Int = 60
) {
}
