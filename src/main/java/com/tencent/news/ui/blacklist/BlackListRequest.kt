/*
 * Fetches pages of the user's blacklist from /user/getBlacklist and reports each result to a
 * BlackListLoadListener. Both loaders build the same request with the response delivered on the
 * main thread. They differ in the cursor they send and in the isLoadMore flag they report. A
 * response counts as success only when its parsed data is present and ret is 0. Any other
 * response, and any error callback, becomes onLoadError.
 */
package com.tencent.news.ui.blacklist

import android.text.TextUtils
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.model.GsonProvider
import com.tencent.news.ui.my.blacklist.BlackListData
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

/**
 * 加载黑名单的接口请求.
 */
class BlackListRequest(val callback: BlackListLoadListener) {

    companion object {
        /**
         * Parses the raw response body into a BlackListData with the shared Gson instance.
         */
        private fun parseBlackListData(s: String?): BlackListData {
            return GsonProvider.getGsonInstance().fromJson(s, BlackListData::class.java)
        }
    }

    /**
     * Builds the base request with the JSON parser attached. The cursor is sent as the next body
     * parameter only when it is non-empty, so a null or empty cursor, as loadFirstPage passes,
     * sends no cursor at all.
     */
    private fun createRequest(cursor: String?, limit: Int): TNRequestBuilder<BlackListData?> {
        return NewsListRequestFactory.createBaseRequest<BlackListData?>("/user/getBlacklist")
                .jsonParser { parseBlackListData(it) }
                .apply {
                    if (!TextUtils.isEmpty(cursor)) {
                        addBodyParams("next", cursor)
                    }
                }
    }

    /**
     * 加再第一页数据.
     */
    fun loadFirstPage() {
        createRequest(null, 20)
                .responseOnMain(true)
                .response(object : ResponseCallback<BlackListData?> {
                    // A cancelled request notifies the listener of nothing.
                    override fun onCanceled(command: TNRequest<BlackListData?>?, interceptResult: CommandResult<BlackListData?>?) {
                    }

                    override fun onSuccess(command: TNRequest<BlackListData?>?, commandResult: CommandResult<BlackListData?>?) {
                        // A null result is ignored entirely, so the listener gets neither success
                        // nor error.
                        if (commandResult == null) {
                            return
                        }
                        val result = commandResult.data
                        // ret 0 marks a successful response. A missing body or any other ret is
                        // reported as a first-page error.
                        if (result != null && result.ret == 0) {
                            callback.onLoadSuccess(false, result)
                        } else {
                            callback.onLoadError(false)
                        }
                    }

                    override fun onError(command: TNRequest<BlackListData?>?, commandResult: CommandResult<BlackListData?>?) {
                        callback.onLoadError(false)
                    }
                })
                .submit()
    }

    /**
     * 加载更多的请求当前页码.
     */
    fun loadMore(nextCursor: String) {
        // Same flow as loadFirstPage, but it sends the given cursor and reports every outcome with
        // isLoadMore true.
        createRequest(nextCursor, 10)
                .responseOnMain(true)
                .response(object : ResponseCallback<BlackListData?> {
                    override fun onCanceled(command: TNRequest<BlackListData?>?, interceptResult: CommandResult<BlackListData?>?) {
                    }

                    override fun onSuccess(command: TNRequest<BlackListData?>?, commandResult: CommandResult<BlackListData?>?) {
                        if (commandResult == null) {
                            return
                        }
                        val result = commandResult.data
                        if (result != null && result.ret == 0) {
                            callback.onLoadSuccess(true, result)
                        } else {
                            callback.onLoadError(true)
                        }
                    }

                    override fun onError(command: TNRequest<BlackListData?>?, commandResult: CommandResult<BlackListData?>?) {
                        callback.onLoadError(true)
                    }
                })
                .submit()
    }
}
