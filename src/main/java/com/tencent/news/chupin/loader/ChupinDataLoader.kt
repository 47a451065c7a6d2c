/*
 * Loads this column's list. It creates the page's ChupinPageDataHolder. When the list is loaded,
 * it sets pageFirstLoad on that holder and runs NewsCacheDataFetcher for list type 57, using the
 * channel helper functions as the list-model builder and channel-info step. ChupinChannelCache
 * reads and clears the flag when it builds the next request.
 */
package com.tencent.news.chupin.loader

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IOnlyListDataLoader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher
import com.tencent.news.preloader.PreloadInterceptor

open class ChupinDataLoader : PreloadInterceptor(), IOnlyListDataLoader {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3335, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    //通常这里控制拉过来的数据怎么处理,可以设置字段已区分具体业务
    override fun loadListData(data: DetailPageDataHolder, callBack: DataCallback): AbsNewItemCache {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3335, 3.toShort())
        if (null != redirector) {
            return redirector.redirect(3.toShort(),
                this, data, callBack) as AbsNewItemCache
        }
        // This must be set before fetching, so the first request that ChupinChannelCache builds
        // sees the flag and adds init=1.
        data.setExtraData("pageFirstLoad", true)
        // The value 57 passed to fetchListData matches the type ChupinCacheFactory is registered
        // under and the value updateChannelInfo sets.
        return NewsCacheDataFetcher(
            data,
            { getListModel(it) },
            { applyChannelInfo(it, data) },
            callBack
        ).fetchListData(57)
    }

    override fun onCreateDataHolder(): DetailPageDataHolder {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3335, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(),
                this) as DetailPageDataHolder
        }
        // Returns the concrete holder type that ChupinPagePresenter later looks up by class.
        return ChupinPageDataHolder()
    }
}
