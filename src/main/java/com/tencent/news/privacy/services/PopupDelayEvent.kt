package com.tencent.news.privacy.services

/**
 * Carries a popup delay in milliseconds. The value is stored as a property, so subscribers
 * can read it back.
 */
internal class PopupDelayEvent(
    // 延迟时间, 单位毫秒
    val delayMillis: Long
)
