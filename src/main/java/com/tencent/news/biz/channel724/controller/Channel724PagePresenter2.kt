/*
 * Registers, under presenter key 2, a creator that builds a new Channel724PagePresenter from the
 * given page model and page context on each call.
 */
package com.tencent.news.biz.channel724.controller

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PagePresenterCreator
import com.tencent.news.page.framework.RegPagePresenter

/**
 * 724频道
 */
@RegPagePresenter(2)
class Channel724PagePresenter2 : PagePresenterCreator {
    override fun createPresenter(model: IPageModel, context: PageContext2): GlobalPagePresenter {
        return Channel724PagePresenter(model, context)
    }
}
