/*
 * Supplies a Channel724PageDataHolder to parse the launch intent, then runs a cache-aware list
 * fetch over a channel model built from that holder.
 */
package com.tencent.news.biz.channel724.loader

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IOnlyListDataLoader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher
import com.tencent.news.preloader.PreloadInterceptor
import com.tencent.news.qnchannel.api.getInt145

open class Channel724DataLoader : PreloadInterceptor(), IOnlyListDataLoader {

    override fun onCreateDataHolder(): DetailPageDataHolder {
        return Channel724PageDataHolder()
    }

    override fun loadListData(data: DetailPageDataHolder, callBack: DataCallback): AbsNewItemCache {
        // The channel provider builds the list model from the page model handed to it, and the
        // onChannel callback does nothing.
        val fetcher = Channel724CacheDataFetcher(data, {
            it.createChannel724ListModel()
        }, {}, callBack)
        return fetcher.fetchListData(53, data.getInt145())
    }
}
