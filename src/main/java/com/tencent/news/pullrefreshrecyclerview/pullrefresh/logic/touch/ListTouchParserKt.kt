/*
 * Shared constants and helpers for the touch parsers. Header states 0–4 and footer states 5–7 use
 * separate ranges.
 */
package com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic.touch

import android.view.ViewConfiguration

internal const val INVALID_POINTER_ID = -1

//state
internal const val STATE_NORMAL = 0
internal const val STATE_READY = 1
internal const val STATE_PULL = 2
internal const val STATE_UPDATING = 3
internal const val STATE_PUSH = 4
//footer state
internal const val FOOTER_STATE_NORMAL = 5

internal const val FOOTER_STATE_READY = 6

internal const val FOOTER_STATE_PULL = 7

//日志输出已关闭
internal fun touchParserLog(str: String){
}

/**
 * ViewConfiguration scales the slop for the view's context and returns it in pixels.
 */
internal fun TouchContext.touchSlop(): Int
    = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
