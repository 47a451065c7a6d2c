/*
 * Lets a registered creator build a custom GlobalPagePresenter for a page model.
 */
package com.tencent.news.page.framework

import com.tencent.news.list.protocol.IPageModel

interface PagePresenterCreator {
    fun createPresenter(pageMode: IPageModel, pageContext: PageContext2): GlobalPagePresenter
}
