/*
 * Supplies a title string as a () -> String that reads remote configuration on every invoke, so a
 * changed config value shows up at the next call.
 */
package com.tencent.news.module.webdetails.contenttab.view

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDConfig

internal val titleText: () -> String = object : () -> String {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8209, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun invoke(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8209, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String
        }
        // When findValue returns null for directory_name, the fixed default string is used, so the
        // result is never null.
        return RDConfig.findValue("detail_directory_config", "directory_name") ?: "章节"
    }
}
