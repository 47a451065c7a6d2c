/*
 * A TagBarView whose only own behaviour is choosing the layout resource
 * NewsListResourceIds.simpleTagBarLayout. Both the constructor body and getLayoutId first check
 * PatchRedirectCenter; when a redirector is returned, the call is handed to it.
 */
package com.tencent.news.tag.view.tagbar

import android.content.Context
import android.util.AttributeSet
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.news.list.NewsListResourceIds

class SimpleTagBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TagBarView(context, attrs, defStyleAttr) {
    /**
     * Runs after TagBarView's initializer. Without a redirector it adds nothing.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(26636, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        }
    }

    /**
     * Gives TagBarView the layout resource to use unless a redirector supplies a different id.
     */
    override fun getLayoutId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(26636, 3.toShort())
        return if (redirector != null) redirector.redirect(3.toShort(), this) as Int else NewsListResourceIds.simpleTagBarLayout
    }
}
