/*
 * Exposes the dislike feature through the DownloadUiBridge interface and is marked with the
 * router's Service annotation. bindViewAction passes the view and action to ThumbDownManager's
 * login gate. startDownload forwards the ids and flag to ThumbDownManager.sendDislikeUpdate in the
 * same order. Construction and each method hand off to a registered redirector instead when one
 * exists.
 */
package com.tencent.news.down

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.down.api.interfaces.DownloadUiBridge
import com.tencent.news.qnrouter.annotation.Service
import rx.functions.Action0

@Service
class ThumbDownService : DownloadUiBridge {
    init {
        val redirector20000 = PatchRedirectCenter.getRedirector(25001, 1)
        if (redirector20000 != null) {
            redirector20000.redirect(1.toShort(), this)
        }
    }

    override fun bindViewAction(v: View?, unit: Action0?) {
        val redirector20000 = PatchRedirectCenter.getRedirector(25001, 2)
        if (redirector20000 != null) {
            redirector20000.redirect(2.toShort(), this, v, unit)
        } else {
            ThumbDownManager.thumbDownOrLogin(v, unit)
        }
    }

    /**
     * 发起踩
     *
     * @param replyId 回复ID
     * @param commentId 评论ID
     * @param articleId 文章ID
     * @param dislike 是否踩
     */
    override fun startDownload(
        replyId: String,
        commentId: String,
        articleId: String,
        dislike: Boolean
    ) {
        val redirector20000 = PatchRedirectCenter.getRedirector(25001, 3)
        if (redirector20000 != null) {
            redirector20000.redirect(
                3.toShort(),
                this,
                replyId,
                commentId,
                articleId,
                dislike
            )
        } else {
            // The argument order here matches sendDislikeUpdate (reply, comment, article), which
            // differs from ThumbDownCallback's constructor order (comment, reply).
            ThumbDownManager.sendDislikeUpdate(replyId, commentId, articleId, dislike)
        }
    }
}
