/*
 * Registers a presenter creator under id 6, the same number MyFocusCpPageDataHolder passes first
 * to DetailPageDataHolder; it wraps the model and context in MyFocusCpPagePresenter.
 */
package com.tencent.news.focus.myfocuscp.controller

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PagePresenterCreator
import com.tencent.news.page.framework.RegPagePresenter

@RegPagePresenter(6)
class MyFocusCpPresenterFactory : PagePresenterCreator {
    override fun createPresenter(
        model: IPageModel,
        pageContext: PageContext2,
    ): GlobalPagePresenter = MyFocusCpPagePresenter(model, pageContext)
}
