/*
 * Declares a factory that builds a PagePresenter for a given page model.
 */
package com.tencent.news.page.framework

import com.tencent.news.list.protocol.IPageModel

interface PageDataFetcher {
    /**
     * 创建一个异步数据加载器
     * */
    fun createPresenter(model: IPageModel): PagePresenter
}
