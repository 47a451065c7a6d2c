package com.tencent.news.preloader.impl

import com.tencent.news.basebiz.BasePageDataHolder
import com.tencent.news.basebiz.IPageDataHolderProvider
import com.tencent.news.preloader.proxy2.PageHolderRegistry
import com.tencent.news.qnrouter.annotation.Service

@Service
class PageDataHolderProvider : IPageDataHolderProvider {

    /**
     * Returns null when no activity currently holds an entry with this task id, including before
     * any activity was bound.
     */
    override fun getPageDataHolder(taskId: Int): BasePageDataHolder? {
        return PageHolderRegistry.getDataHolderByTaskId(taskId)
    }
}
