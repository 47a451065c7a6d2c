/*
 * Forwards info and warning messages to LogFacade, prefixing each tag with the user module prefix
 * so all entries share one tag namespace.
 */
package com.tencent.news.ui.my.utils

import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants

/**
 * 个人中心 Log打印工具
 */
object UserLogUtils {

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        LogFacade.info(LogModuleConstants.USER_TAG_PREFIX.modulePrefix + tag, msg)
    }

    @JvmStatic
    fun logWarn(tag: String, msg: String) {
        LogFacade.warn(LogModuleConstants.USER_TAG_PREFIX.modulePrefix + tag, msg)
    }
}
