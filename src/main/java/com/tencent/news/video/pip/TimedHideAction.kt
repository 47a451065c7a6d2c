package com.tencent.news.video.pip

import com.tencent.news.pip.action.ActionItem

/**
 * 视频控制栏显示控制 autoHide: 为 true 时按 delayMs 显示控制栏，delayMs < 0 时不再响应切换；为 false 时隐藏
 */
class TimedHideAction(
    val autoHide: Boolean,
    val delayMs: Long = 3_000L
) : ActionItem(103)
