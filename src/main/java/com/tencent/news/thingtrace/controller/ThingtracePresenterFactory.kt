/*
 * Registered under @RegPagePresenter(8); each call builds a fresh ThingtracePagePresenter from the
 * given page model and page context, passed through unchanged.
 */
package com.tencent.news.thingtrace.controller

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PagePresenterCreator
import com.tencent.news.page.framework.RegPagePresenter

@RegPagePresenter(8)
class ThingtracePresenterFactory : PagePresenterCreator{

    // 定义用于生成PagePresenter的方法
    override fun createPresenter(model: IPageModel, pageContext: PageContext2): GlobalPagePresenter {
        return ThingtracePagePresenter(pageModel = model, pageContext = pageContext)
    }
}
