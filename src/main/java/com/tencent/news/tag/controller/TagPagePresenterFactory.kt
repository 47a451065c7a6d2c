/*
 * Supplies the page-level presenter for tag pages by returning a new TagPagePresenter built from
 * the given page model and page context.
 */
package com.tencent.news.tag.controller

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PagePresenterCreator
import com.tencent.news.page.framework.RegPagePresenter

@RegPagePresenter(1)
class TagPagePresenterFactory : PagePresenterCreator {
    override fun createPresenter(model: IPageModel, context: PageContext2): GlobalPagePresenter {
        return TagPagePresenter(model, context)
    }
}
