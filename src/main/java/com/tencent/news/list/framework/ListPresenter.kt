/*
 * Declares how to build a ListStatusListener from a PresenterCreatorContext.
 */
package com.tencent.news.list.framework

import com.tencent.news.framework.list.mvp.ListStatusListener

interface ListPresenter {
    fun createPresenter(creatorContext: PresenterCreatorContext): ListStatusListener
}
