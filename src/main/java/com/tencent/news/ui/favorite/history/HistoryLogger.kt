/*
 * Logs a history warning, with an optional throwable, under a tag built from the history module
 * prefix plus HistoryRecordManager.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2

object HistoryLogger {

    @JvmStatic
    fun logMessage(
        message: String?,
        showToast: Boolean = false,
        throwable: Throwable? = null
    ) {
        LogFacade.warnWithThrowable(
            LogModuleConstants.HISTORY_TAG_PREFIX.modulePrefix + "HistoryRecordManager",
            message,
            throwable
        )
        // The toast only appears in debug builds, and only when the caller asks for it.
        if (AppUtil.isDebugMode() && showToast) {
            ToastHelper2.getInstance().showDefault(message)
        }
    }
}
