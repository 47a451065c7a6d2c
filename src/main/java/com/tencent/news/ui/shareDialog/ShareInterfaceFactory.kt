/*
 * Picks the ShareDialogHolder used for sharing from a Context: a context that already implements
 * ShareDialogHolder is returned as is, and anything else is wrapped in a new ShareInterfaceImpl.
 * Each code path first asks PatchRedirectCenter for a redirector keyed by a class id and method
 * index, and when one exists it hands the call to it and skips the local body.
 */
package com.tencent.news.ui.shareDialog

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.share.ShareDialogHolder

object ShareInterfaceFactory {
    fun obtain(context: Context): ShareDialogHolder {
        val redirector = PatchRedirectCenter.getRedirector(24625, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(
                (2.toShort()),
                (this),
                (context)
            ) as ShareDialogHolder
        } else {
            // Example: an Activity implementing ShareDialogHolder comes back unchanged, while any
            // other context gets a fresh ShareInterfaceImpl on every call, with nothing cached.
            if (context !is ShareDialogHolder) ShareInterfaceImpl(context) else context
        }
    }

    init {
        // The static redirector (index 3) takes precedence; the instance one (index 1) is
        // consulted only when no static redirector exists.
        val staticRedirector = PatchRedirectCenter.getRedirector(24625, 3.toShort())

        if (staticRedirector != null) {
            staticRedirector.redirect(
                (3.toShort())
            )
        } else {
            val redirector = PatchRedirectCenter.getRedirector(24625, 1.toShort())
            if (redirector != null) {
                redirector.redirect(
                    (1.toShort()),
                    (this)
                )
            }
        }
    }
}
