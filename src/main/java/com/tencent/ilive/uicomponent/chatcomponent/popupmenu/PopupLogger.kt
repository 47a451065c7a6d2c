package com.tencent.ilive.uicomponent.chatcomponent.popupmenu

import com.tencent.news.utils.LogUtils3

/**
 * Tags every line with "ChatPopupLogger" so popup-menu logs can be filtered together.
 */
object PopupLogger {
    fun log(text: String) {
        LogUtils3.logInfo("ChatPopupLogger", text)
    }
}
