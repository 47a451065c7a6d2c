package com.tencent.news.webview.selection.actionbar.handler

import com.tencent.news.core.platform.api.AppConfig

/**
 * The AIGC switch of the app config ("enable_aigc_chat", the key the AI share and chat entries
 * read): the AI features of the detail page show only while it is on.
 */
fun getAigcShiplyConfigSwitch(): Boolean = AppConfig.getBoolean("enable_aigc_chat", false)
