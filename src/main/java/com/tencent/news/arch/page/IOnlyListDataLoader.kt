/*
 * Preloader data loader for list-only pages. It creates a DetailPageDataHolder and loads list
 * data, returning an item cache and reporting through the callback.
 */
package com.tencent.news.arch.page

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.preloader.IDataLoader
import com.tencent.news.preloader.DataLoaderInterface
import com.tencent.news.preloader.DataLoaderMethod

@DataLoaderInterface
interface IOnlyListDataLoader : IDataLoader<DetailPageDataHolder> {
    override fun onCreateDataHolder(): DetailPageDataHolder

    @DataLoaderMethod
    fun loadListData(data: DetailPageDataHolder, callBack: DataCallback): AbsNewItemCache
}
