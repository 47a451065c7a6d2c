/*
 * Collapses the button operator at index 1 when it is an expanded CollapsibleSubList; null holders
 * and other buttons are ignored.
 */
@file:JvmName("ActionBarVideoUtils")

package com.tencent.news.video.list.cell

import com.tencent.news.list.action_bar.AbsListActionBarHolder

/**
 * 收起操作栏中已展开的子列表
 */
fun pauseActionBarVideo(holder: AbsListActionBarHolder?) {
    if (holder == null) return
    val button = holder.getButtonOperator(1)
    if (button is CollapsibleSubList && button.isExpanded()) {
        button.collapse()
    }
}
