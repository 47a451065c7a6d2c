/*
 * Selects the page request from the global page state, typed only as Any?.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.page.framework.presentation.GlobalPageState

internal object PageRequestGetter : (GlobalPageState) -> Any? {
    override fun invoke(state: GlobalPageState): Any? = state.pageRequest
}
