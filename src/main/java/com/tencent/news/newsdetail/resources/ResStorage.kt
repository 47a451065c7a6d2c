/*
 * Stores and retrieves resource arrays keyed by their ResSource.
 */
package com.tencent.news.newsdetail.resources

interface ResStorage {
    // 缓存资源
    fun putStored(source: ResSource, resources: Array<WebResource>): Array<WebResource>?

    // 获取缓存
    fun getStored(source: ResSource): Array<WebResource>?
}
