/*
 * Wraps a DefaultToastService so that one kind of message is logged instead of displayed, while
 * everything else passes through. Each method first asks PatchRedirectCenter for a redirector
 * under key 13263 and returns after handing the call over if one exists. Otherwise the method
 * forwards to delegate. Only show filters its text, using isPermissionToast; the other display
 * methods pass text through unchecked. ToastServiceBuilder creates it around a new
 * DefaultToastService.
 */
package com.tencent.news.live.common.customservice.toast

import android.content.Context
import android.widget.Toast
import com.tencent.falco.base.libapi.toast.ToastService
import com.tencent.falco.base.toast.DefaultToastService
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.live.common.hostUtils.HostLogUtils

class PermissionToastFilter(toast: DefaultToastService) : ToastService {

    /**
     * Assigned in init only when no redirector is found. Because it is lateinit, any local-path
     * method reached before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var delegate: DefaultToastService

    init {
        val redirector = PatchRedirectCenter.getRedirector(13263, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, toast)
        } else {
            this.delegate = toast
        }
    }

    override fun showToast(text: String?, delay: Int) {
        // The delay goes to the delegate unchanged; no filtering happens here, even for
        // permission-result text.
        val redirector = PatchRedirectCenter.getRedirector(13263, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, text, delay)
            return
        }
        delegate.showToast(text, delay)
    }

    override fun showCenteredToast(text: String?, isCenter: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(13263, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), arrayOf<Any?>(this, text, isCenter))
            return
        }
        delegate.showCenteredToast(text, isCenter)
    }

    /**
     * Returns the delegate's Toast, which may be null; on the redirected path, the result is cast
     * to Toast?.
     */
    override fun createToast(text: String?, duration: Int): Toast? {
        val redirector = PatchRedirectCenter.getRedirector(13263, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, text, duration) as Toast?
        }
        return delegate.createToast(text, duration)
    }

    /**
     * Only this entry point checks isPermissionToast, so the same text sent through showToast or
     * showCenteredToast is still displayed.
     */
    override fun show(text: String?) {
        val redirector = PatchRedirectCenter.getRedirector(13263, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this, text)
            return
        }
        // Floating-window permission result toasts are only logged, not shown
        if (isPermissionToast(text)) {
            // Here text is known to be non-empty, so toString gives the message itself under the
            // tag plugin_audience_toast.
            HostLogUtils.log("plugin_audience_toast", text.toString())
        } else {
            delegate.show(text)
        }
    }

    override fun setStyle(duration: Int, textColor: Int) {
        val redirector = PatchRedirectCenter.getRedirector(13263, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), arrayOf<Any?>(this, duration, textColor))
            return
        }
        delegate.setStyle(duration, textColor)
    }

    override fun setTopOffset(top: Int) {
        val redirector = PatchRedirectCenter.getRedirector(13263, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, top)
            return
        }
        delegate.setTopOffset(top)
    }

    override fun clearEventOutput() {
        val redirector = PatchRedirectCenter.getRedirector(13263, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
            return
        }
        delegate.clearEventOutput()
    }

    override fun onCreate(context: Context?) {
        val redirector = PatchRedirectCenter.getRedirector(13263, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, context)
            return
        }
        delegate.onCreate(context)
    }

    override fun onDestroy() {
        val redirector = PatchRedirectCenter.getRedirector(13263, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        delegate.onDestroy()
    }

    /**
     * Returns true only for non-null, non-empty text containing the fixed marker phrase. For
     * example, null gives false and "" gives false, so show(null) goes on to delegate.show(null).
     * A text containing the phrase gives true and is only logged.
     */
    fun isPermissionToast(text: String?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(13263, 15.toShort())
        if (redirector != null) {
            return redirector.redirect(15.toShort(), this, text) as Boolean
        }
        // isNullOrEmpty carries a Kotlin contract, so text is smart-cast to non-null and contains
        // can be called directly.
        return !text.isNullOrEmpty() && text.contains("悬浮框权限申请结果")
    }
}
