/*
 * Selects the main list request from the global page state, typed only as Any? and possibly null.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.page.framework.presentation.GlobalPageState

/**
 * 拿到主列表请求
 */
internal object MainListRequestGetter : (GlobalPageState) -> Any? {
    override fun invoke(state: GlobalPageState): Any? = state.mainListRequest
}
