/*
 * Loads danmu comments through the comment request manager. Each load tags its request with a
 * timestamp and passes a DanmuFetchCallback. On success, that callback writes latestComment,
 * expFlag and transParam back onto this fetcher. The next non-refresh load sends those values
 * again, while a refresh drops latestComment first.
 */
package com.tencent.news.module.comment.commentlist

import com.tencent.news.kkvideo.danmu.DanmuLoader
import com.tencent.news.kkvideo.danmu.model.DanmuListModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment

class DanmuCommentFetcher : DanmuLoader {
    private var fetcher: CommentRequestManager = CommentRequestManager()

    internal var latestComment: Comment? = null

    internal var expFlag: String = ""
    internal var transParam: String = ""

    override fun cancel() {
        fetcher.cancelAllRequests()
    }

    override fun load(refresh: Boolean, item: Item?, vid: String?, callback: (DanmuListModel) -> Unit) {
        // The tag lets the callback ignore responses that belong to other requests.
        val requestTag = "getQQNewsComment_" + System.currentTimeMillis()
        val fetchCallback = DanmuFetchCallback(requestTag, this, callback)
        if (refresh) {
            latestComment = null
        }
        fetcher.requestComments(refresh, item, requestTag, vid, latestComment, null, 1, fetchCallback, buildExtraParams())
    }

    private fun buildExtraParams(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("expflag", expFlag)
            put("transparam", transParam)
        }
    }
}
