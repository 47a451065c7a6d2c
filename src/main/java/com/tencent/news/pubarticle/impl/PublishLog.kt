/*
 * Publish-module log lines get a tag prefix and go to LogFacade, unless PatchRedirectCenter
 * returns a redirector for the call. In that case the redirector receives the raw tag and message,
 * and the default logging is skipped. Each function asks for its own index under 19394.
 */
package com.tencent.news.pubarticle.impl

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import kotlin.jvm.JvmStatic

/** PublishLog */
object PublishLog {

    /**
     * Description : print info log.
     * @param tag,msg
     */
    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        // The redirector receives the tag without the module prefix, because the prefix is added
        // only on the default path below.
        val patchRedirector = PatchRedirectCenter.getRedirector(19394, 3.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(3.toShort(), tag, msg)
            return
        }
        LogFacade.error(LogModuleConstants.PUBLISH_TAG_PREFIX.modulePrefix + tag, msg)
    }

    /**
     * Description : print error log.
     * @param tag,msg
     */
    @JvmStatic
    fun logError(tag: String, msg: String) {
        val patchRedirector = PatchRedirectCenter.getRedirector(19394, 2.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(2.toShort(), tag, msg)
            return
        }
        LogFacade.error(LogModuleConstants.PUBLISH_TAG_PREFIX.modulePrefix + tag, msg)
    }

    /**
     * Description : debug log, does nothing unless a patch redirects it.
     * @param tag,msg
     */
    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        val patchRedirector = PatchRedirectCenter.getRedirector(19394, 4.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(4.toShort(), tag, msg)
        }
    }
}
