/*
 * Builds the presenter for this page. When an intent is parsed, it first runs the shared lifecycle
 * dispatch. It then looks up the page's ChupinPageDataHolder and, if that holder yields a detail
 * item, changes the item's context page type to "other". Each method first asks
 * PatchRedirectCenter for a redirector; if one exists, the call goes to the redirector and the
 * body is skipped.
 */
package com.tencent.news.chupin.controller

import android.content.Intent
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.chupin.loader.ChupinPageDataHolder
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.ChannelPageHelper

class ChupinPagePresenter(model: IPageModel, pageContext: PageContext2) : GlobalPagePresenter(model, pageContext) {
    init {
        // In a constructor the redirector is only notified. Construction goes on either way,
        // because the superclass constructor has already run.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3328, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this, model, pageContext)
        }
    }

    /**
     * 拦截参数
     */
    override fun onParsePageIntent(intent: Intent) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3328, 2.toShort())
        if (null != redirector) {
            redirector.redirect(2.toShort(), this, intent)
            return
        }
        // If the holder lookup returns null, only the lifecycle dispatch takes effect and the page
        // type stays unchanged.
        PageLifecycleHelper.dispatchParsePageIntent(this, intent)
        getPageDataHolder()?.let {
            it.getDetailItem()?.run { contextInfo.changePageType("other") }
        }
    }

    fun getPageDataHolder(): ChupinPageDataHolder? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3328, 3.toShort())
        if (null != redirector) {
            return redirector.redirect(3.toShort(), this) as ChupinPageDataHolder?
        }
        // The result is nullable, so callers such as onParsePageIntent must handle a page model
        // that carries no holder of this class.
        return ChannelPageHelper.getPageModel(pageModel, ChupinPageDataHolder::class.java)
    }
}
