/*
 * Implements CardViewFactory with three card views: UCCardView from create, UserNewStyleCardView
 * from createContentView and UserBusinessCardView from createEmptyView. Each method builds a new
 * view from the given context, and there is no shared state. Each one, like the constructor, first
 * asks PatchRedirectCenter (class id 4707) for a redirector. createEmptyView uses index 3 and
 * createContentView index 4, which is not declaration order.
 */
package com.tencent.news.user

import android.content.Context
import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.CardViewFactory
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.my.view.UCCardView
import com.tencent.news.ui.my.view.UserBusinessCardView
import com.tencent.news.ui.my.view.UserNewStyleCardView

@Service
class UserCardViewFactory : CardViewFactory {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4707, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * The default card is UCCardView; the new-style card is the content view and the business card
     * the empty view (ShareDialogController's centred and non-VIP bars).
     */
    override fun create(context: Context): ViewGroup {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4707, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this, context) as ViewGroup
        } else {
            // A new view is built on every call and is not attached to anything here.
            UCCardView(context)
        }
    }

    override fun createContentView(context: Context): ViewGroup {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4707, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this, context) as ViewGroup
        } else {
            UserNewStyleCardView(context)
        }
    }

    override fun createEmptyView(context: Context): ViewGroup {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4707, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this, context) as ViewGroup
        } else {
            UserBusinessCardView(context)
        }
    }
}
