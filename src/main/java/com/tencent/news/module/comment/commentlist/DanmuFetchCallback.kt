/*
 * Handles the HTTP reply of one danmu load. Only a CommentList reply whose traceId equals this
 * request's tag is used. It stores the response's expflag, transparam and last valid comment on
 * the owning fetcher for the next load, then delivers the valid comments. Errors are only logged
 * and cancellation is ignored, so the callback is not invoked in those cases.
 */
package com.tencent.news.module.comment.commentlist

import com.tencent.news.kkvideo.danmu.model.DanmuListModel
import com.tencent.news.module.comment.pojo.CommentList
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.renews.network.base.command.CacheHttpRequest
import com.tencent.renews.network.base.command.HttpCode
import com.tencent.renews.network.base.command.HttpRecvListener

class DanmuFetchCallback(
        val requestTag: String,
        val owner: DanmuCommentFetcher,
        val callback: (DanmuListModel) -> Unit) : HttpRecvListener {
    override fun onHttpRecvError(request: CacheHttpRequest?, code: HttpCode?, s: String?) {
        LogUtils.logInfo("VideoDanmuFetcher", "onHttpRecvError:$s")
    }

    override fun onHttpRecvOK(request: CacheHttpRequest?, o: Any?) {
        // A mismatched or null request is dropped silently.
        if (requestTag == request?.traceId) {
            if (o is CommentList) {
                owner.expFlag = o.expflag
                owner.transParam = o.transparam
                owner.latestComment = CollectionUtils.lastArrayItem(CommentListPresenter.findLastValidCommentArray(o.getAllCommentList()))
                callback(DanmuListModel().apply {
                    comments = getValidComments(o)
                })
            }
        }
    }

    override fun onHttpRecvCancelled(request: CacheHttpRequest?) {

    }
}
