/*
 * Builds the catalogue presenter for a page. The factory checks the page's list fragment and
 * returns a NewsListCataloguePresenter only when that fragment is a GlobalPageComponentFragment.
 * For any other fragment it returns null, so no lifecycle is attached.
 */
package com.tencent.news.tag.biz.thing.controller

import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageLifecycleFactory
import com.tencent.news.page.framework.RegPageBizPresenter

@RegPageBizPresenter(1)
class CataloguePresenterFactory : PageLifecycleFactory {
    override fun createLifecycle(model: IChannelModel, pageContext: PageContext2): PageLifecycle? {
        val pageFragment = pageContext.getListFragment()
        if (pageFragment is GlobalPageComponentFragment) {
            return NewsListCataloguePresenter(pageFragment)
        }
        return null
    }
}
