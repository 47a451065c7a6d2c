/*
 * Supplies a pull-refresh list whose load-and-retry footer is a CardExtraListFooter, so owners of
 * the list can drive its empty and show-all states. Both footer creation and construction first
 * ask PatchRedirectCenter for a redirector and hand the call to it when one exists.
 */
package com.tencent.news.qa.view.cell.extra

import android.content.Context
import android.util.AttributeSet
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.view.LoadAndRetryBar

class CardExtraList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PullRefreshRecyclerView(context, attrs, defStyleAttr) {
    override fun createLoadAndRetryBar(): LoadAndRetryBar {
        // Id 7714 with index 3 selects this method; a non-null redirector's result replaces the
        // default footer.
        val redirector = PatchRedirectCenter.getRedirector(7714, 3)
        return if (redirector != null) {
            redirector.redirect(
                3,
                this as CardExtraList
            ) as LoadAndRetryBar
        } else CardExtraListFooter(getContext())
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(7714, 1)
        if (redirector != null) {
            redirector.redirect(
                1,
                this,
                context,
                attrs,
                defStyleAttr
            )
        }
    }
}
