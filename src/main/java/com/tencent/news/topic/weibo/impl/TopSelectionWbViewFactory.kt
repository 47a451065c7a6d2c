/*
 * Builds a TopSelectionWbViewPresenter for the given context and returns it as a
 * BaseDetailPresenter with a star-projected type argument, so callers cannot rely on its view
 * type. The constructor and create() first defer to a redirector under id 5536 when one is
 * registered.
 */
package com.tencent.news.topic.weibo.impl

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboDetailViewFactory
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.webview.floatview.topwbview.TopSelectionWbViewPresenter

@Service
class TopSelectionWbViewFactory : WeiboDetailViewFactory {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5536, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun create(context: Context): BaseDetailPresenter<*> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5536, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, context) as BaseDetailPresenter<*>
        }
        // A new presenter is built on every call.
        return TopSelectionWbViewPresenter(context)
    }
}
