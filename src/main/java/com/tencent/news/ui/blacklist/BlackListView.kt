/*
 * Screen actions driven by blacklist load results: an empty state, an error, or a page of guests
 * with a has-more flag.
 */
package com.tencent.news.ui.blacklist

import com.tencent.news.model.pojo.GuestInfo

/**
 * 定义列表页面所需要的动作.
 */
interface BlackListView {
    fun  onLoadEmptyData()
    fun onLoadDataError(code: Int)
    fun onLoadFirstPageData(hasNext: Boolean, list: List<GuestInfo>)
    fun onLoadMorePageData(hasNext: Boolean, list: List<GuestInfo>)
}
