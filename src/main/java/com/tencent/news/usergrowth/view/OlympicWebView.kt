/*
 * Declares a BaseWebView whose own touch handling is switched off. Unless a redirector takes over,
 * onTouchEvent returns false without calling super, so the view does not consume touches.
 */
package com.tencent.news.usergrowth.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.webview.BaseWebView

class OlympicWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWebView(context, attrs, defStyleAttr) {

    /**
     * Without a redirector, construction adds nothing beyond what BaseWebView does.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(12466, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(12466, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, ev) as Boolean
        }
        return false
    }
}
