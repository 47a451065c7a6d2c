/*
 * Default CommentShareViewFactory registered with the router through the Service annotation. It
 * builds a new view on each call unless a patch redirector supplies one instead. The init block
 * and both factory methods first ask PatchRedirectCenter for a redirector under their own index.
 */
package com.tencent.news.commentlist

import com.tencent.news.share.view.NewReplyCommentShareView
import com.tencent.news.share.view.NewSingleCommentShareView

@com.tencent.news.qnrouter.annotation.Service(service = CommentShareViewFactory::class)
class CommentShareViewFactoryImpl : CommentShareViewFactory {
    /**
     * The redirector is only told about the new instance here, and construction goes on either
     * way.
     */
    init {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(8132, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    override fun createSingleCommentShareView(context: android.content.Context): com.tencent.news.share.view.poster.PosterShareContent {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(8132, 2)
        if (redirector != null) {
            return redirector.redirect(2, this, context) as com.tencent.news.share.view.poster.PosterShareContent
        }
        // A fresh view is made on each call; nothing is cached or reused between calls.
        return NewSingleCommentShareView(context)
    }

    override fun createReplyCommentShareView(context: android.content.Context): com.tencent.news.share.view.poster.PosterShareContent {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(8132, 3)
        if (redirector != null) {
            return redirector.redirect(3, this, context) as com.tencent.news.share.view.poster.PosterShareContent
        }
        // Reply variant, built the same way as the single-comment view.
        return NewReplyCommentShareView(context)
    }
}
