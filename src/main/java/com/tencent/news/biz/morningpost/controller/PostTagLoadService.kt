/*
 * Implements AudioPlayApi.playItem by building a Tag724DataFetcher from the item, channel page id
 * and listener, and starting its load at once with true. No reference to the fetcher is kept.
 */
package com.tencent.news.biz.morningpost.controller

import com.tencent.news.biz.tag724.loader.Tag724DataFetcher
import com.tencent.news.biz_724.api.interfaces.ItemListListener
import com.tencent.news.biz_724.api.service.AudioPlayApi
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service
class PostTagLoadService : AudioPlayApi {
    override fun playItem(item: Item?, channelPageId: String, listener: ItemListListener) {
        val fetcher = Tag724DataFetcher(item, channelPageId, listener)
        fetcher.startLoadData(true)
    }
}
