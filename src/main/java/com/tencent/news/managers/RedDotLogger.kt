/*
 * Writes red-dot log lines through LogFacade with each tag prefixed by
 * LogModuleConstants.RED_DOT_TAG_PREFIX. Both methods first ask PatchRedirectCenter for a
 * redirector; when one is returned, the tag and message go to it instead and LogFacade is not
 * called.
 */
package com.tencent.news.managers

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants

object RedDotLogger {

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        val redirector = PatchRedirectCenter.getRedirector(28975, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), tag, message)
            return
        }
        // The prefix is joined straight onto the tag with no separator, so a tag "Badge" becomes
        // the module prefix immediately followed by "Badge".
        LogFacade.error(
            LogModuleConstants.RED_DOT_TAG_PREFIX.modulePrefix + tag, message
        )
    }
    @JvmStatic
    fun logError(tag: String, message: String) {
        val redirector = PatchRedirectCenter.getRedirector(28975, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), tag, message)
            return
        }
        LogFacade.warnMessage(
            LogModuleConstants.RED_DOT_TAG_PREFIX.modulePrefix + tag, message
        )
    }
}
