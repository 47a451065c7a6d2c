/*
 * Sends focus-module log messages to LogFacade, putting the focus module prefix in front of each
 * tag; logInfo calls LogFacade.error and logWarning calls warnMessage.
 */
package com.tencent.news.ui.my.focusfans.focus.utils

import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants

object FocusLog {

    @JvmStatic
    fun logInfo(prefix: String, msg: String) {
        LogFacade.error(LogModuleConstants.FOCUS_TAG_PREFIX.modulePrefix + prefix, msg)
    }

    @JvmStatic
    fun logWarning(prefix: String, msg: String) {
        LogFacade.warnMessage(LogModuleConstants.FOCUS_TAG_PREFIX.modulePrefix + prefix, msg)
    }
}
