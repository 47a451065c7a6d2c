/*
 * Sends favor-module log lines to LogFacade, prefixing each tag with the favor module prefix.
 * logDebug goes through LogFacade.warnMessage and logInfo through LogFacade.error. Each method
 * first checks PatchRedirectCenter and, if a redirector is returned, passes the tag and message to
 * it instead.
 */
package com.tencent.news.favor

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants

/**
 * 内容收藏相关打日志方式
 */
object FavorLog {

    /**
     * JvmStatic lets Java callers use FavorLog.logDebug directly, without going through INSTANCE.
     */
    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        val redirector = PatchRedirectCenter.getRedirector(24133, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), tag, msg)
            return
        } else {
            LogFacade.warnMessage(LogModuleConstants.FAVOR_TAG_PREFIX.modulePrefix + tag, msg)
        }
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        val redirector = PatchRedirectCenter.getRedirector(24133, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), tag, msg)
        } else {
            LogFacade.error(LogModuleConstants.FAVOR_TAG_PREFIX.modulePrefix + tag, msg)
        }
    }

    @JvmStatic
    fun logEvent(tag: String, events: String) {
        val redirector = PatchRedirectCenter.getRedirector(24133, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), tag, events)
        }
    }
}
