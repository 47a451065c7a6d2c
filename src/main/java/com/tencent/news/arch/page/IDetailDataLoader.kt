/*
 * Preloader data loader for detail pages. It creates a DetailPageDataHolder and loads header data,
 * returning a request that may be null, and list data, returning an item cache. Both loads report
 * through a DataCallback.
 */
package com.tencent.news.arch.page

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.preloader.IDataLoader
import com.tencent.news.preloader.DataLoaderInterface
import com.tencent.news.preloader.DataLoaderMethod
import com.tencent.renews.network.base.command.TNRequest

@DataLoaderInterface
interface IDetailDataLoader : IDataLoader<DetailPageDataHolder> {
    override fun onCreateDataHolder(): DetailPageDataHolder

    @DataLoaderMethod
    fun loadHeaderData(data: DetailPageDataHolder, callBack: DataCallback): TNRequest<Any>?

    @DataLoaderMethod
    fun loadListData(data: DetailPageDataHolder, callBack: DataCallback): AbsNewItemCache
}
