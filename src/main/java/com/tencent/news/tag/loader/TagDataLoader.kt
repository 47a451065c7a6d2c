/*
 * Backs a tag detail page. Each IDetailDataLoader call is handed to a top-level tag function: the
 * header request goes to one and the bottom list fetch to another. A new TagPageDataHolder is
 * created as the page's data holder.
 */
package com.tencent.news.tag.loader

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IDetailDataLoader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.preloader.PreloadInterceptor
import com.tencent.renews.network.base.command.TNRequest

open class TagDataLoader : PreloadInterceptor(), IDetailDataLoader {
    override fun loadHeaderData(data: DetailPageDataHolder, callback: DataCallback): TNRequest<Any> {
        return loadTagDetailHeaderData(data, callback)
    }

    override fun loadListData(data: DetailPageDataHolder, callback: DataCallback): AbsNewItemCache {
        return loadTagDetailListData(data, callback)
    }

    override fun onCreateDataHolder(): DetailPageDataHolder {
        return TagPageDataHolder()
    }
}
