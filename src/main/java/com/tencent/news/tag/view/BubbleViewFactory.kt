/*
 * Supplies tag emoji bubble views through TagBubbleFactory: one method builds an EmojiBubbleView
 * for a given text mode, the other a RightTopOnlyEmojiBubbleView with no mode. Each method first
 * asks PatchRedirectCenter for a redirector under id 2233 and, if one is registered, returns its
 * result instead of running the local body.
 */
package com.tencent.news.tag.view

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.tag.api.BubbleTextMode
import com.tencent.news.tag.api.TagBubbleFactory
import com.tencent.news.tag.api.view.TagEmojiBubble

@Service
class BubbleViewFactory: TagBubbleFactory {

    init {
        val redirector = PatchRedirectCenter.getRedirector(2233, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
    override fun getBubbleView(context: Context, mode: BubbleTextMode?): TagEmojiBubble {
        val redirector = PatchRedirectCenter.getRedirector(2233, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, context, mode) as TagEmojiBubble
        }
        // A new view is built on every call, and a null mode is passed through unchanged.
        return EmojiBubbleView(context, null, 0, mode)
    }

    override fun getDefaultBubbleView(context: Context): TagEmojiBubble {
        val redirector = PatchRedirectCenter.getRedirector(2233, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, context) as TagEmojiBubble
        }
        return RightTopOnlyEmojiBubbleView(context, null, 0)
    }
}
