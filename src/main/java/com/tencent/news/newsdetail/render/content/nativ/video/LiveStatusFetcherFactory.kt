/*
 * Declares a factory that builds a LiveStatusRequester wired to an optional LiveStatusCallback.
 */
package com.tencent.news.newsdetail.render.content.nativ.video

interface LiveStatusFetcherFactory {

    /**
     * 创建 LiveStatusRequester
     */
    fun createFetcher(callback: LiveStatusFetcher.LiveStatusCallback?): LiveStatusRequester
}
