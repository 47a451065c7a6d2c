/*
 * Selects the page model from the global page state. Unlike the request getters, it returns a
 * non-null IPageModel.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.presentation.GlobalPageState

internal object PageModelGetter : (GlobalPageState) -> IPageModel {
    override fun invoke(state: GlobalPageState): IPageModel = state.pageModel
}
