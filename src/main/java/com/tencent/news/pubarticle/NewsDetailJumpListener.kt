/*
 * Opens a news item once its detail request succeeds. onSuccess wraps the returned
 * SimpleNewsDetail with ArticlePublishHelper.createFakePreviewItem and navigates to it through
 * RouterFacade, using the global application as context. Cancel and error only consult the
 * redirector under class id 19393 and otherwise do nothing. Every method hands the call to a
 * redirector when PatchRedirectCenter returns one.
 */
package com.tencent.news.pubarticle

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

open class NewsDetailJumpListener : ResponseCallback<SimpleNewsDetail> {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19393, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun onSuccess(
        request: TNRequest<SimpleNewsDetail>?,
        result: CommandResult<SimpleNewsDetail>?
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19393, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, request, result)
            return
        }
        // A null result or null data skips navigation without any message. The application context
        // is used because the listener holds no Activity of its own.
        result?.data?.let { details ->
            RouterFacade.requestForItem(
                AppUtil.getGlobalApplication(),
                ArticlePublishHelper.createFakePreviewItem(details)
            )
                .navigate()
        }
    }

    override fun onCanceled(
        request: TNRequest<SimpleNewsDetail>?,
        result: CommandResult<SimpleNewsDetail>?
    ) {
        // There is no return after redirecting here, but nothing follows, so a cancel without a
        // redirector does nothing.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19393, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, request, result)
        }
    }

    override fun onError(
        request: TNRequest<SimpleNewsDetail>?,
        result: CommandResult<SimpleNewsDetail>?
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19393, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, request, result)
        }
    }
}
