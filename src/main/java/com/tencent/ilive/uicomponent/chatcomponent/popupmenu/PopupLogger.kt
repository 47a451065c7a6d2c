/*
 * Writes popup-menu log lines under one fixed tag through LogUtils.
 */
package com.tencent.ilive.uicomponent.chatcomponent.popupmenu

import com.tencent.news.utils.LogUtils

object PopupLogger {
    fun log(text: String) {
        LogUtils.logInfo("ChatPopupLogger", text)
    }
}
