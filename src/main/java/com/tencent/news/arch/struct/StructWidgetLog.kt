/*
 * Writes struct-widget diagnostics to the log facilities under the "Widget" tag. It also keeps one
 * start timestamp, set by markStart and cleared by resetStartTime.
 */
package com.tencent.news.arch.struct

import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.log.LogFacade
import com.tencent.news.ui.mainchannel.NewsChannelLog
import com.tencent.news.utils.AppUtil

object StructWidgetLog {

    private var startTimeMillis = 0L

    /**
     * A null list logs size 0 with an empty body; each widget's toString goes on its own line.
     */
    fun logWidgetList(key: String, list: List<StructWidget>?) {
        val sb = StringBuilder()
        list?.forEach { sb.append(it).append('\n') }
        NewsChannelLog.logDebug(key, "Widget", "解析到组件列表 ${list?.size ?: 0}项：\n$sb")
    }

    fun resetStartTime() {
        startTimeMillis = 0L
    }

    fun markStart(key: String) {
        // Outside debug mode the stored timestamp is left unchanged.
        if (!AppUtil.isDebugMode()) {
            return
        }

        startTimeMillis = System.currentTimeMillis()
    }

    fun log(msg: String) {
        LogFacade.log("Widget", msg)
    }

    fun logError(key: String, error: Throwable? = null) {
        LogFacade.errorWithThrowable("Widget", key, error)
    }
}
