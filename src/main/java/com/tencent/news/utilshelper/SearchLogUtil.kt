/*
 * Sends search log calls to LogFacade with the search module prefix added to the tag. Info
 * messages go out at error level, warnings go out as warnings, and error calls are dropped.
 */
package com.tencent.news.utilshelper

import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants

import kotlin.jvm.JvmStatic

object SearchLogUtil {

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        LogFacade.error(LogModuleConstants.SEARCH.modulePrefix + tag, message)
    }

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        LogFacade.warnMessage(LogModuleConstants.SEARCH.modulePrefix + tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        // 不输出日志
    }
}
