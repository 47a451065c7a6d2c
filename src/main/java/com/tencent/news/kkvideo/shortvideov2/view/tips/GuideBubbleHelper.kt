/*
 * Shows a fixed guide bubble through a shared BubbleAnimationHelper, using hardcoded text, a 4000
 * duration and the em_bubble_msg element id with no extra params; a null container shows nothing.
 */
package com.tencent.news.kkvideo.shortvideov2.view.tips

import android.view.View
import android.view.ViewGroup

object GuideBubbleHelper {

    private val animHelper = BubbleAnimationHelper()

    private val bubbleConfig = BubblePromptConfig(
        bubblePromptContent = "可在这里找到新闻妹",
        bubblePromptDuration = 4000L,
        bubblePromptElementId = "em_bubble_msg"
    )

    /**
     * 显示引导气泡
     * @param container 父容器（如根布局）
     * @param anchorView 锚点视图（气泡箭头指向的控件）
     */
    fun showBubble(container: ViewGroup?, anchorView: View) {
        animHelper.showBubble(container, anchorView, bubbleConfig)
    }
}
