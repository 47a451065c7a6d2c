/*
 * Provides log helpers where log forwards to logDebug, which writes a warning through LogFacade
 * only in debug mode.
 */
package com.tencent.news.biz.channel724.cell

import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil

fun log(message: String) {
    logDebug(message)
}

fun logDebug(message: String) {
    if (AppUtil.isDebugMode()) {
        LogFacade.warnMessage("724频道推荐cell", message)
    }
}
