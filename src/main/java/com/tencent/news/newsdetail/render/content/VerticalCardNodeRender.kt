/*
 * Exposes whether the AI vertical card is on. The value is computed once, on first read, from a
 * client flag and the AIGC config switch, and that cached value is returned from then on.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.webview.selection.actionbar.handler.getAigcShiplyConfigSwitch

/**
 * 延迟评估是否启用 AI 竖版卡片：
 *  - `AppConfig.getBoolean("enable_ai_vertical_card", true)`：客户端开关（默认 true）
 *  - `getAigcShiplyConfigSwitch()`：AIGC 配置开关
 */
private val aiVerticalCardEnabledLazy = lazy {
    // Short-circuits: a false client flag skips the call to getAigcShiplyConfigSwitch entirely.
    AppConfig.getBoolean("enable_ai_vertical_card", true) && getAigcShiplyConfigSwitch()
}

fun isAiVerticalCardEnabled() = enableAiVerticalCard

val enableAiVerticalCard: Boolean get() = aiVerticalCardEnabledLazy.value
