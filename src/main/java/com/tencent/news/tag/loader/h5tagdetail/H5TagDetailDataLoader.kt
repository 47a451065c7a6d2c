/*
 * Data loader for the H5 tag detail page, built on PreloadInterceptor. It supplies an
 * H5TagDetailPageDataHolder as the page's holder, and hands header and list loading to the shared
 * tag-detail loader functions with the holder and callback unchanged.
 */
package com.tencent.news.tag.loader.h5tagdetail

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IDetailDataLoader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.preloader.PreloadInterceptor
import com.tencent.news.tag.loader.loadTagDetailHeaderData
import com.tencent.news.tag.loader.loadTagDetailListData
import com.tencent.renews.network.base.command.TNRequest

/**
 * Declared open so subclasses can override creation or loading.
 */
open class H5TagDetailDataLoader : PreloadInterceptor(), IDetailDataLoader {

    override fun onCreateDataHolder(): DetailPageDataHolder {
        return H5TagDetailPageDataHolder()
    }

    /**
     * Returns the request built by the shared loader rather than creating one here.
     */
    override fun loadHeaderData(data: DetailPageDataHolder, callBack: DataCallback): TNRequest<Any> {
        return loadTagDetailHeaderData(data, callBack)
    }

    override fun loadListData(data: DetailPageDataHolder, callBack: DataCallback): AbsNewItemCache {
        return loadTagDetailListData(data, callBack)
    }
}
