/*
 * Registers, through the RegPagePresenter annotation, a creator that builds a StructPagePresenter
 * for the page model and context it is given.
 */
package com.tencent.news.arch.struct.controller

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PagePresenterCreator
import com.tencent.news.page.framework.RegPagePresenter

@RegPagePresenter(99)
class StructPagePresenterFactory: PagePresenterCreator {
    override fun createPresenter(
        pageModel: IPageModel,
        pageContext: PageContext2
    ): GlobalPagePresenter {
        // A new presenter is built on every call; nothing is cached.
        return StructPagePresenter(pageModel, pageContext)
    }
}
