/*
 * Decides when to show the one-time dislike guide bubble, then shows it. A caller marks a
 * reference time with recordShowTime, and each updateClickCount within 3000 ms of that mark bumps
 * a counter. Once the counter reaches 2 in the news_care_bottom channel, showGuideIfEligible shows
 * the bubble and sets a persisted flag that makes every later eligibility check fail.
 */
package com.tencent.news.kkvideo.shortvideov2.view.tips

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.tencent.news.kkvideo.shortvideov2.view.GuideStateManager
import com.tencent.news.kkvideo.utils.getBubbleDuration
import com.tencent.news.kkvideo.utils.getBubbleTitle
import com.tencent.news.utils.sp.SpUtils

/**
 * 不喜欢气泡引导逻辑
 */
object DislikeGuideManager {
    private val animHelper = BubbleAnimationHelper()

    @Volatile
    private var dislikeClickCount = 0

    private var lastShownTime: Long = 0

    /**
     * Built once when the object initializes, so the title and duration are read a single time;
     * the duration is multiplied by 1000, so 4 becomes 4000.
     */
    private val bubbleConfig = BubblePromptConfig(
        bubblePromptContent = getBubbleTitle(),
        bubblePromptDuration = getBubbleDuration().times(1000L),
        bubblePromptElementId = "em_bubble_msg",
        bubblePromptElementParams = mapOf("bubble_msg_type" to "dislike")
    )

    // 引导开关打开且尚未展示过引导时才有资格
    fun isGuideEligible(): Boolean {
        return GuideStateManager.shouldShowGuide() &&
                !SpUtils.getFlag("sp_key_dislike_guide_shown")
    }

    fun shouldShowGuide(channel: String): Boolean {
        if (!isGuideEligible()) return false

        if ("news_care_bottom" != channel) return false
        if (SpUtils.getFlag("sp_key_dislike_guide_shown")) return false
        return dislikeClickCount >= 2
    }

    fun updateClickCount() {
        if (isGuideEligible()) {
            val now = SystemClock.elapsedRealtime()
            // Example: recordShowTime at 10000, then taps at 11000 and 12000, gives a count of 2;
            // a tap at 13500 resets it to 0.
            if (now - lastShownTime < 3000) {
                dislikeClickCount += 1
            } else {
                dislikeClickCount = 0
            }
        }
    }

    fun recordShowTime() {
        if (isGuideEligible()) {
            lastShownTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * 尝试显示引导气泡并标记已显示
     */
    fun showGuideIfEligible(container: ViewGroup?, anchorView: View, channel: String) {
        if (isGuideEligible() && shouldShowGuide(channel)) {
            animHelper.showBubble(container, anchorView, bubbleConfig)
            SpUtils.setFlag("sp_key_dislike_guide_shown")
        }
    }
}
