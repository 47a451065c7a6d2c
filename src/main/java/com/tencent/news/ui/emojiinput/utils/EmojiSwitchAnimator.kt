/*
 * Switches between two stacked views by sliding and cross-fading them together, and each method
 * returns without touching either view if either argument is null. Forward moves both views
 * upward: the keyboard view rises from one resId070 dimension below its rest position to 0 and
 * fades in, while the panel rises from 0 to that distance above and fades out. Backward is the
 * exact mirror, so alternating calls return both views to the translations they started from. All
 * four animators in each call run for 330 ms inside one AnimatorSet, so they start and finish
 * together.
 */
package com.tencent.news.ui.emojiinput.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil

/**
 * Emoji键盘切换动画工具类
 */
object EmojiSwitchAnimator {
    /**
     * 视图移动方向，向上
     *
     * @param keyboardView 从下方移入并淡入的视图
     * @param emojiPanelContainer 向上移出并淡出的视图
     */
    fun animateSwitchForward(keyboardView: View?, emojiPanelContainer: View?) {
        // A single null view aborts the whole switch, so a half-animated pair is never produced.
        if (null == keyboardView) {
            return
        }
        if (null == emojiPanelContainer) {
            return
        }
        // Suppose the dimension resolves to 40 px: the keyboard then goes from translationY +40
        // (below) to 0 while the panel below goes from 0 to -40.
        val keyboardTranslation = ObjectAnimator.ofFloat(
            keyboardView,
            "translationY",
            AppUtil.getGlobalApplication().getResources().getDimension(ResourceIds.resId070),
            0f
        )
        val emojiPanelTranslation = ObjectAnimator.ofFloat(
            emojiPanelContainer,
            "translationY",
            0f,
            -AppUtil.getGlobalApplication().getResources()
                .getDimension(ResourceIds.resId070)
        )
        val keyboardAlpha = ObjectAnimator.ofFloat(keyboardView, "alpha", 0f, 1f)
        val emojiPanelAlpha = ObjectAnimator.ofFloat(emojiPanelContainer, "alpha", 1f, 0f)
        // 设置动画时长
        keyboardTranslation.setDuration(330)
        emojiPanelTranslation.setDuration(330)
        keyboardAlpha.setDuration(330)
        emojiPanelAlpha.setDuration(330)
        // 设置同步动画组
        val animatorSet: AnimatorSet = AnimatorSet()
        // Every with() call attaches to the same play() anchor, so all four animators share one
        // start time rather than running in sequence.
        animatorSet.play(keyboardTranslation).with(emojiPanelTranslation).with(keyboardAlpha)
            .with(emojiPanelAlpha)
        animatorSet.start()
        // Both views are made visible whichever way the switch goes, so the outgoing one ends at
        // alpha 0 and offset, not hidden.
        keyboardView.setVisibility(View.VISIBLE)
        emojiPanelContainer.setVisibility(View.VISIBLE)
    }

    /**
     * 视图移动方向，向下
     *
     * @param keyboardView 向下移出并淡出的视图
     * @param emojiPanelContainer 从上方移入并淡入的视图
     */
    fun animateSwitchBackward(keyboardView: View?, emojiPanelContainer: View?) {
        if (null == keyboardView) {
            return
        }
        if (null == emojiPanelContainer) {
            return
        }
        // The panel comes back from the negative offset that the forward switch left it at, down
        // to its rest position.
        val emojiPanelTranslation = ObjectAnimator.ofFloat(
            emojiPanelContainer,
            "translationY",
            -AppUtil.getGlobalApplication().getResources()
                .getDimension(ResourceIds.resId070),
            0f
        )
        val keyboardTranslation = ObjectAnimator.ofFloat(
            keyboardView,
            "translationY",
            0f,
            AppUtil.getGlobalApplication().getResources().getDimension(ResourceIds.resId070)
        )
        val emojiPanelAlpha = ObjectAnimator.ofFloat(emojiPanelContainer, "alpha", 0f, 1f)
        val keyboardAlpha = ObjectAnimator.ofFloat(keyboardView, "alpha", 1f, 0f)
        // 设置动画时长
        emojiPanelTranslation.setDuration(330)
        keyboardTranslation.setDuration(330)
        emojiPanelAlpha.setDuration(330)
        keyboardAlpha.setDuration(330)
        // 设置同步动画组
        val animatorSet: AnimatorSet = AnimatorSet()
        // As in the forward case, the four animators are grouped to start at the same instant.
        animatorSet.play(emojiPanelTranslation).with(keyboardTranslation).with(emojiPanelAlpha)
            .with(keyboardAlpha)
        animatorSet.start()
        keyboardView.setVisibility(View.VISIBLE)
        emojiPanelContainer.setVisibility(View.VISIBLE)
    }
}
