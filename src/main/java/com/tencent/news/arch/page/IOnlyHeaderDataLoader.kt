/*
 * Preloader data loader for header-only pages. It creates a DetailPageDataHolder and loads header
 * data, returning a non-null request and reporting through the callback.
 */
package com.tencent.news.arch.page

import com.tencent.news.page.framework.DataCallback
import com.tencent.news.preloader.IDataLoader
import com.tencent.news.preloader.DataLoaderInterface
import com.tencent.news.preloader.DataLoaderMethod
import com.tencent.renews.network.base.command.TNRequest

@DataLoaderInterface
interface IOnlyHeaderDataLoader : IDataLoader<DetailPageDataHolder> {
    override fun onCreateDataHolder(): DetailPageDataHolder

    @DataLoaderMethod
    fun loadHeaderData(data: DetailPageDataHolder, callBack: DataCallback): TNRequest<Any>
}
