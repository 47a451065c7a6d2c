/*
 * Car-module logging helpers that prefix each tag with the car module prefix before passing the
 * message to LogFacade; logError drops its message.
 */
package com.tencent.news.car.utils

import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants

object CarLog {
    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        LogFacade.warnMessage("${LogModuleConstants.CAR_PREFIX.modulePrefix}$tag", msg)
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        LogFacade.error("${LogModuleConstants.CAR_PREFIX.modulePrefix}$tag", msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        // 空实现，不输出日志
    }
}
