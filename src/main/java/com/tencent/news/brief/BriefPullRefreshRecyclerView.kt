/*
 * Pull-to-refresh list that uses a QaDetailLoadAndRetryBar as its footer, with footer type 1 by
 * default, and answers false when asked whether to stop scrolling on touch down. Every method
 * first asks PatchRedirectCenter for a redirector under id 25556 and its own index. When one is
 * present, the redirector's result replaces the built-in value.
 */
package com.tencent.news.brief

import android.content.Context
import android.util.AttributeSet
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.view.LoadAndRetryBar

/**
 * 详情页 问答列表
 */
class BriefPullRefreshRecyclerView(context: Context, attrs: AttributeSet? = null) : PullRefreshRecyclerView(context, attrs) {

    init {
        // The redirector receives the same context and attrs, and runs after the superclass
        // constructor.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25556, 1.toShort())
        redirector?.redirect(1.toShort(), this, context, attrs)
    }

    override fun createLoadAndRetryBar(): LoadAndRetryBar {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25556, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as LoadAndRetryBar
        }
        // defaultFooterType reads getDefaultFooterType, so a redirected footer type also reaches
        // this footer.
        return QaDetailLoadAndRetryBar(context, defaultFooterType)
    }

    override fun getDefaultFooterType(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25556, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this) as Int
        } else {
            1
        }
    }

    override fun stopScrollWhenTouchDown(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25556, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this) as Boolean
        } else {
            false
        }
    }
}
