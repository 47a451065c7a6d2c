/*
 * Loader for the inner team page. It makes an InnerTeamPageDataHolder the page's data holder, then
 * fetches the list through NewsCacheDataFetcher, passing createTagBottomModel and setupTagChannel
 * as callbacks. setupTagChannel is bound to that holder.
 */
package com.tencent.news.tag.biz.innerteam.loader

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IOnlyListDataLoader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher
import com.tencent.news.preloader.PreloadInterceptor

open class InnerTeamDataLoader : PreloadInterceptor(), IOnlyListDataLoader {
    
    override fun onCreateDataHolder(): DetailPageDataHolder {
        return InnerTeamPageDataHolder()
    }
    
    override fun loadListData(
        data: DetailPageDataHolder,
        callBack: DataCallback
    ): AbsNewItemCache {
        return NewsCacheDataFetcher(data, { model -> createTagBottomModel(model) }, { model ->
            setupTagChannel(model, data)
        }, callBack).fetchListData(44)
    }
}
