/*
 * Implements WeiboTextFactory as a router-registered service that builds a WeiboTitleProvider from
 * a context and optional SelectableParams. A redirector from PatchRedirectCenter, when returned,
 * supplies the provider instead.
 */
package com.tencent.news.topic.weibo.impl

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboTextFactory
import com.tencent.news.biz.weibo.api.WeiboTitleProvider
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.topic.util.selectable.SelectableParams
import com.tencent.news.topic.topic.weibo.WeiboTextBinder

@Service
class WeiboViewFactoryImpl : WeiboTextFactory {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5545, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    override fun createTextProvider(
        context: Context,
        params: SelectableParams?
    ): WeiboTitleProvider {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5545, 2)
        return if (redirector != null) {
            redirector.redirect(
                2, this, context, params
            ) as WeiboTitleProvider
        } else {
            // A new WeiboTextBinder is constructed on every call, with params passed through even
            // when null.
            WeiboTextBinder(context, params)
        }
    }
}
