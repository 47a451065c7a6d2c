/*
 * Loads the 24-hour hot list. loadListData wraps the page data holder in a NewsCacheDataFetcher,
 * giving it a factory that builds the hot-selection model and a hook that copies the holder's
 * settings into each channel model. onCreateDataHolder supplies the holder that these calls read
 * from.
 */
package com.tencent.news.hot.loader

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IOnlyListDataLoader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher

class Read24HoursDataLoader : IOnlyListDataLoader {

    override fun loadListData(data: DetailPageDataHolder, callBack: DataCallback): AbsNewItemCache {
        // Returns the cache from fetchListData. callBack goes to the fetcher and is not called
        // here, and 60 is passed through unchanged.
        return NewsCacheDataFetcher(
            data,
            { pageModel ->
                getHotSelectionModel(pageModel)
            },
            { chModel ->
                copyChannelSettings(chModel, data)
            },
            callBack,
        ).fetchListData(60)
    }

    override fun onCreateDataHolder(): DetailPageDataHolder {
        return Read24HoursPageDataHolder()
    }
}
