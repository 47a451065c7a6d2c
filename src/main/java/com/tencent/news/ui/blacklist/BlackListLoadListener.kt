/*
 * Receives the result of a blacklist page request, with isLoadMore telling the first page apart
 * from later pages.
 */
package com.tencent.news.ui.blacklist

import com.tencent.news.ui.my.blacklist.BlackListData

interface BlackListLoadListener {
    fun onLoadSuccess(isLoadMore: Boolean, data: BlackListData)

    /**
     * 处理网络请求错误.
     * @param isLoadMore: 回调数据的第一页是否是分页加载.
     */
    fun onLoadError(isLoadMore: Boolean)
}
