/*
 * Answers a page-data-holder lookup by task id by delegating to PageHolderRegistry, which searches
 * only entries bound to live activities.
 */
package com.tencent.news.preloader.impl

import com.tencent.news.basebiz.BasePageDataHolder
import com.tencent.news.basebiz.PageDataHolderProvider
import com.tencent.news.preloader.proxy2.PageHolderRegistry
import com.tencent.news.qnrouter.annotation.Service

@Service
class PageDataPreloader : PageDataHolderProvider {

    override fun getPageDataHolder(taskId: Int): BasePageDataHolder? {
        return PageHolderRegistry.getDataHolderByTaskId(taskId)
    }
}
