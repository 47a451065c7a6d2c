package com.tencent.news.qa.model

import com.tencent.news.qa.base.model.BaseState

/**
 * Read-mode effects of the QA detail view models: entering and leaving read mode, and the scrolls
 * that restore the last read position of an answer.
 */
sealed class ReadModeEvent : BaseState() {

    // 关闭阅读模式
    object Dismiss : ReadModeEvent()

    object Refresh : ReadModeEvent()

    object EnterReadMode : ReadModeEvent()

    /** Leaving read mode; [showContinueReadTip] asks for the continue-reading tip. */
    data class ExitReadMode(val showContinueReadTip: Boolean) : ReadModeEvent()

    /** Scrolls the card's content by [scrollY]. */
    data class InnerScroll(val scrollY: Int) : ReadModeEvent()

    data class ScrollToLastReadPos(val answerId: String) : ReadModeEvent()
}
