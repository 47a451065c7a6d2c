/*
 * Connects the blacklist screen to the network. refresh and loadMore start page requests, and
 * their results come back through the listener methods, which turn them into view calls. The
 * cursor from each non-empty page is kept and sent with the next loadMore. Add and remove actions
 * go straight to UserBlacklistRequest.
 */
package com.tencent.news.ui.blacklist

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.UserBlacklistRequest
import com.tencent.news.ui.my.blacklist.BlackListData
import com.tencent.news.utils.lang.CollectionUtils

/**
 * Presenter 处理相关的业务逻辑.
 * 在 View 层和 网络数据线程 之间做一个分割.
 */
class BlackListPresenter2(private val view: BlackListView) : BlackListLoadListener {

    private val blackListRequest: BlackListRequest = BlackListRequest(this)

    /**
     * Stays empty until a page with entries arrives. An empty cursor makes the request leave out
     * the next parameter.
     */
    private var nextCursor: String = ""

    fun refresh() {
        nextCursor = ""
        blackListRequest.loadFirstPage()
    }

    fun loadMore() {
        blackListRequest.loadMore(nextCursor)
    }

    fun addToBlacklist(info: GuestInfo, callback: BlackListActionCallback) {
        UserBlacklistRequest.addToBlacklist(info.suid, "2", AddBlackCallback(info, callback))
    }

    fun removeFromBlacklist(info: GuestInfo, callback: BlackListActionCallback) {
        UserBlacklistRequest.removeFromBlacklist(info.suid, "2", RemoveBlackCallback(info, callback))
    }

    override fun onLoadSuccess(isLoadMore: Boolean, data: BlackListData) {
        // An empty first page shows the empty state. An empty load-more page makes no view call
        // and keeps the old cursor.
        if (CollectionUtils.isEmpty(data.blacklist)) {
            if (!isLoadMore) {
                // 首次加载回调
                view.onLoadEmptyData()
            }
        } else {
            nextCursor = data.next
            if (!isLoadMore) {
                // 首次加载回调
                val isHasMore = data.hasNext()
                view.onLoadFirstPageData(isHasMore, data.blacklist)
            } else {
                // 分页加载数据
                view.onLoadMorePageData(data.hasNext(), data.blacklist)
            }
        }
    }

    /**
     * Load-more errors are dropped without any view call.
     */
    override fun onLoadError(isLoadMore: Boolean) {
        if (!isLoadMore) {
            // 首次加载错误
            view.onLoadDataError(2)
        }
    }
}
