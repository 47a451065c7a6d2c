/*
 * Builds and shows a tip bubble above an anchor view. showBubble hands a BubblePromptConfig to
 * createBubbleTip, which wraps the text in a CustomTipView builder and places it using dimension
 * resources. It then attaches a combined scale-and-fade entrance animator and registers exposure
 * reporting, all before show() runs. Each call creates a fresh BubbleTip, and the helper holds no
 * fields, so one instance can serve several callers.
 */
package com.tencent.news.kkvideo.shortvideov2.view.tips

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView

class BubbleAnimationHelper {

    /**
     * 创建气泡控件
     * @param container 父容器
     * @param anchorView 锚点视图（气泡要显示在这个控件上方）
     * @param bubblePromptConfig 气泡自定义配置
     */
    private fun createBubbleTip(container: ViewGroup, anchorView: View, bubblePromptConfig: BubblePromptConfig): BubbleTip {
        val builder = CustomTipView.CustomTipViewBuilder()
            .setContent(bubblePromptConfig.bubblePromptContent)
            .setDismissOnTouch(false)

        val autoHideTime = bubblePromptConfig.bubblePromptDuration
        val arrowOffsetFromEnd = getDimenFloat(ResourceIds.bubble_arrow_offset)
        val topMargin = getDimenFloat(ResourceIds.bubble_margin)
        // The same margin dimension is negated here and later truncated to Int for arrowOffset, so
        // a margin of 8.5 becomes an offset of -8.
        val leftMargin = -getDimenFloat(ResourceIds.bubble_margin)

        return BubbleTip(
            builder,
            anchorView,
            container,
            autoHideTime,
            arrowOffsetFromEnd,
            topMargin,
            arrowOffset = leftMargin.toInt()
        ).also { bubbleTip ->
            val showAnimation = createShowAnimator(bubbleTip.getTipView())
            bubbleTip.setAnimator(showAnimation)
            reportBubbleExposure(bubbleTip.getTipView(), bubblePromptConfig)
        }
    }

    private fun createShowAnimator(bubbleView: View): Animator {
        // Measures with an AT_MOST bound on both axes so the tip view has a measured size before
        // the animator is built.
        bubbleView.measure(
            View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST)
        )

        // Scale runs from 0.1 to 1.0, and OvershootInterpolator briefly pushes it past 1.0 before
        // it settles, giving a pop-in effect.
        val scaleAnim = ValueAnimator.ofFloat(0.1f, 1.0f).apply {
            interpolator = OvershootInterpolator()
            addUpdateListener { applyScaleUpdate(bubbleView, it) }
        }

        val alphaAnim = ValueAnimator.ofFloat(0.6f, 1.0f).apply {
            addUpdateListener { applyAlphaUpdate(bubbleView, it) }
        }

        // The set's 1000 ms duration applies to both children, and with() starts them together, so
        // the scale and the fade finish at the same moment.
        return AnimatorSet().apply {
            duration = 1000L
            play(scaleAnim).with(alphaAnim)
        }
    }

    private fun reportBubbleExposure(tipView: CustomTipView, bubblePromptConfig: BubblePromptConfig) {
        // A blank element id turns off all reporting; the params default to an empty map.
        if (bubblePromptConfig.bubblePromptElementId.isNotBlank()) {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(tipView, bubblePromptConfig.bubblePromptElementId)
                .setClickReportAll(true)
                .setEnableExposure(true)
                .putParams(bubblePromptConfig.bubblePromptElementParams)
                .report()
        }
    }

    /**
     * 显示气泡
     * @param container 父容器
     * @param anchorView 锚点视图（气泡要显示在这个控件上方）
     * @param bubblePromptConfig 气泡自定义配置
     */
    fun showBubble(container: ViewGroup?, anchorView: View, bubblePromptConfig: BubblePromptConfig) {
        // A null container exits before anything is built, so no tip is created and no exposure is
        // registered.
        if (container == null) return

        val bubbleTip = createBubbleTip(container, anchorView, bubblePromptConfig)
        bubbleTip.show()
    }

    companion object {

        private fun applyScaleUpdate(view: View, animation: ValueAnimator) {
            val value = animation.animatedValue as Float

            // The pivot is reset on every frame to the bottom center, so the bubble grows out of
            // its lower edge toward the anchor beneath it.
            view.pivotX = view.width.toFloat() / 2
            view.pivotY = view.height.toFloat()
            view.scaleX = value
            view.scaleY = value
        }

        private fun applyAlphaUpdate(view: View, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            view.alpha = value
        }
    }
}
