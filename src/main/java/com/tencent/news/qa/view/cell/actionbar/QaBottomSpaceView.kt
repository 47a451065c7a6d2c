/*
 * Animates this view's width between foldWidth and expandWidth as the cell state's
 * actionBarVisible flag changes. regStateObserver subscribes with uniqueOnly, so only a changed
 * value reaches the handler. The handler cancels the animator running the other way and restarts
 * the chosen one from the current width, so reversing mid-animation continues without a jump. Both
 * animators are built lazily, and their update listeners write the width through
 * ViewUtils.setWidth.
 */
package com.tencent.news.qa.view.cell.actionbar

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.R
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.applyFontScale
import com.tencent.news.res.R as ResR

/**
 * 底部可展开、缩起的占位区域
 */
class QaBottomSpaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : QaMavericksView(context, attrs) {
    /**
     * Both sizes are read once, in pixels, at construction; the width checks in shouldExpand and
     * shouldFold compare against them exactly.
     */
    val expandWidth = DimenUtils.getDimensionPixelSize(ResR.dimen.bottom_space_expand_width)
    val foldWidth = DimenUtils.getDimensionPixelSize(ResR.dimen.bottom_space_fold_width)

    /**
     * Built on first use and reused for every expand, animating width from its current value to
     * expandWidth over 250 ms.
     */
    val expandAnim: ValueAnimator by lazy {
        // The fold-to-expand range here is only the initial value; regStateObserver replaces it
        // with setIntValues before every start.
        ValueAnimator.ofInt(foldWidth, expandWidth)
            .setDuration(250L)
            .apply {
                interpolator = PathInterpolatorCompat.create(0.17f, 0.17f, 0f, 1f)
                addUpdateListener { anim ->
                    val value = anim.animatedValue as Int
                    ViewUtils.setWidth(this@QaBottomSpaceView, value)
                }
            }
    }
    /**
     * Reverse of expandAnim, from the current width back to foldWidth, with the same duration and curve.
     */
    val foldAnim: ValueAnimator by lazy {
        ValueAnimator.ofInt(expandWidth, foldWidth)
            .setDuration(250L)
            .apply {
                interpolator = PathInterpolatorCompat.create(0.17f, 0.17f, 0f, 1f)
                addUpdateListener { anim ->
                    val value = anim.animatedValue as Int
                    ViewUtils.setWidth(this@QaBottomSpaceView, value)
                }
            }
    }

    init {
        inflateView(R.layout.qa_bottom_space_view, this, true)
    }

    /**
     * 判断是否应该展开
     *
     * @param reachExtraArea 是否到达额外区域
     * @return 若为true应展开
     */
    private fun shouldExpand(reachExtraArea: Boolean) =
        reachExtraArea && (width != expandWidth || foldAnim.isRunning)

    /**
     * 判断是否应缩起
     *
     * @param reachExtraArea 是否到达额外区域
     * @return 若为true应缩起
     */
    private fun shouldFold(reachExtraArea: Boolean) =
        !reachExtraArea && (width != foldWidth || expandAnim.isRunning)

    override fun regStateObserver() {
        applyFontScale(AppUtil.getFontScale())
        viewModel.onEach(QaCellState::actionBarVisible, uniqueOnly()) { reachExtraArea ->
            when {
                // Example: if a fold is running and reachExtraArea turns true, this case holds
                // even if width still equals expandWidth, so the fold is cancelled and the view
                // reopens.
                shouldExpand(reachExtraArea) -> {
                    // Cancelling first keeps the fold's update listener from writing the width
                    // while the expand runs.
                    foldAnim.cancel()
                    expandAnim.setIntValues(width, expandWidth)
                    expandAnim.start()
                }
                shouldFold(reachExtraArea) -> {
                    expandAnim.cancel()
                    foldAnim.setIntValues(width, foldWidth)
                    foldAnim.start()
                }
            }
        }
    }
}
