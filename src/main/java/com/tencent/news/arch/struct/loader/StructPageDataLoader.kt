/*
 * Supplies the struct page's data holder and loads its list data. It builds a NewsCacheDataFetcher
 * from the holder, two channel-model callbacks and the caller's callback, then starts the fetch.
 * Timing is logged through StructWidgetLog.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IOnlyListDataLoader
import com.tencent.news.arch.struct.StructWidgetLog
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher
import com.tencent.news.preloader.PreloadInterceptor
import com.tencent.news.qnchannel.api.getInt30

class StructPageDataLoader : PreloadInterceptor(), IOnlyListDataLoader {
    override fun onCreateDataHolder(): DetailPageDataHolder {
        val dataHolder = StructPageDataHolder()
        return dataHolder
    }

    override fun loadListData(data: DetailPageDataHolder, callBack: DataCallback): AbsNewItemCache {
        val loadTimelineLog = StructWidgetLog
        // Resetting before markStart makes the logged duration count from this load rather than an
        // earlier one.
        loadTimelineLog.resetStartTime()

        loadTimelineLog.markStart("页面加载数据")

        return NewsCacheDataFetcher(data, {
            ChannelModelHelper.createAllChannelModel(it, data.preLoaderModel)
        }, {
            ChannelModelHelper.initChannelModel(it, data)
        }, callBack).fetchListData(data.getInt30(), 7, true)
    }

}
