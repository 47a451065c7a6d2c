/*
 * Declares a BaseWebView that ignores touches until interaction is switched on, and that is hidden
 * from accessibility services. enableInteraction sets the clickable and long-clickable flags
 * together with interactionEnabled. onTouchEvent passes a touch on to the WebView only while that
 * flag is true, and otherwise returns false so the touch is not consumed.
 */
package com.tencent.news.usergrowth.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.webview.BaseWebView

class PendantWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWebView(context, attrs, defStyleAttr) {

    /**
     * Starts false, so a new view drops every touch. Setting it directly, rather than through
     * enableInteraction, leaves the clickable flags unchanged.
     */
    var interactionEnabled: Boolean = false

    init {
        val redirector = PatchRedirectCenter.getRedirector(12467, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        } else {
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO.
            setImportantForAccessibility(2)
        }
    }

    fun enableInteraction(enable: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(12467, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, enable)
            return
        }
        isClickable = enable
        isLongClickable = enable
        this.interactionEnabled = enable
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(12467, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, ev) as Boolean
        }
        if (!interactionEnabled) {
            return false
        }
        return super.onTouchEvent(ev)
    }
}
