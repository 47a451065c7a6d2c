/*
 * Handles a tab tap inside ContentTabDialog: invoke logs the tapped string, hands it to the
 * dialog's table click callback, then dismisses the dialog, so the callback runs before the dialog
 * closes.
 */
package com.tencent.news.module.webdetails.contenttab.view

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.log.LogFacade

internal class ContentTabDialogAddListenersLambda(private val dialog: ContentTabDialog) : (String) -> Unit {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8204, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, dialog)
        }
    }

    override fun invoke(it: String) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8204, 2.toShort())
        // When a redirector is registered for id 8204, the call goes to it and the logging,
        // callback and dismiss below are skipped.
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, it)
            return
        }
        LogFacade.warnMessage("ContentTabDialog", "table click " + it)
        ContentTabDialog.`access$getTableClickCallback$p`(dialog).invoke(it)
        dialog.dismiss()
    }
}
