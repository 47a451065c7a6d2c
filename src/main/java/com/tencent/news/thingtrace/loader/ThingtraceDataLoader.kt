/*
 * List-only loader for the thingtrace page: it creates a ThingtracePageDataHolder as the page's
 * data holder and fetches list data through NewsCacheDataFetcher.
 */
package com.tencent.news.thingtrace.loader

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IOnlyListDataLoader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher
import com.tencent.news.preloader.PreloadInterceptor

open class ThingtraceDataLoader : PreloadInterceptor(), IOnlyListDataLoader {
    override fun onCreateDataHolder(): DetailPageDataHolder {
        return ThingtracePageDataHolder()
    }

    override fun loadListData(data: DetailPageDataHolder, callBack: DataCallback): AbsNewItemCache {
        // The lambdas take the channel list model from the page model and apply the holder's
        // config to it; 61 equals the value ThingtraceListCacheFactory registers under
        // @RegListCache.
        return NewsCacheDataFetcher(data,
            { pageModel -> pageModel.getChannelListModel() },
            { channelModel -> channelModel.applyChannelModelConfig(data) },
            callBack).fetchListData(61)
    }

}
