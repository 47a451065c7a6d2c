/*
 * Provides shared helpers for the video detail page, covering alpha fade animations, theme colours
 * and experiment-dependent sizes. The fade helpers all go through animateAlpha, which starts the
 * animator at once and returns it. alphaHide and alphaShow also keep a Boolean tag on the view,
 * readable through isAlphaShown. Sizes and resources are picked by ClientExpHelper switches, and
 * some are cached in top-level values when the file is first loaded.
 */
package com.tencent.news.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.tencent.news.extension.isTrue
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.theme.ThemeSettingsHelper
import com.tencent.news.utils.theme.ThemeViewSet
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.video.api.VideoViewResIds

/**
 * 详情页使用的尺寸资源，按实验开关选择
 */
private val detailDimenRes: Int = if (ClientExpHelper.isNormalVideoDetailUiNew()) ResourceIds.detail_text_size_new else ResourceIds.detail_text_size

/**
 * Reads the same experiment-chosen dimension once, as a pixel value from the application
 * resources.
 */
private val detailDimenPx = if (ClientExpHelper.isNormalVideoDetailUiNew()) {
    AppUtil.getAppContext().resources.getDimension(ResourceIds.detail_text_size_new)
} else {
    AppUtil.getAppContext().resources.getDimension(ResourceIds.detail_text_size)
}

/**
 * Uses the same switch as the dimension above: 15 with the new detail UI, 16 otherwise.
 */
private val detailTextSize: Float = if (ClientExpHelper.isNormalVideoDetailUiNew()) 15f else 16f

/**
 * The animator is already started when returned, so callers can only cancel or observe it.
 */
fun animateAlpha(
    start: Float, end: Float, duration: Long, view: View,
    onStartAction: ((Animator) -> Unit)? = null,
    onEndAction: ((Animator) -> Unit)? = null
): Animator {
    val animator = ValueAnimator.ofFloat(start, end).apply {
        // Writes each frame's value straight to the view's alpha, and skips frames whose value is
        // not a Float.
        addUpdateListener { valueAnimator -> (valueAnimator.animatedValue as? Float)?.let { view.alpha = it } }
        setDuration(duration)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                onStartAction?.invoke(p0)
            }

            override fun onAnimationCancel(p0: Animator) { }
            override fun onAnimationEnd(p0: Animator) { }
            override fun onAnimationRepeat(p0: Animator) { }

        })
        // On Android a cancelled animator also reports onAnimationEnd, so onEndAction runs after a
        // cancel too.
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) { }
            override fun onAnimationCancel(p0: Animator) { }
            override fun onAnimationEnd(p0: Animator) {
                onEndAction?.invoke(p0)
            }

            override fun onAnimationRepeat(p0: Animator) { }

        })
    }.also { it.start() }

    return animator
}

/**
 * Clears the shown flag only when the 50 ms fade ends, so it reads true for the whole fade.
 */
fun View.alphaHide(): Animator = animateAlpha(1f, 0f, 50, this,
    onEndAction = {
        isAlphaShown = false
    }
)

fun View.fadeOut(
    duration: Long = 50,
    onStartAction: ((Animator) -> Unit)? = null,
    onEndAction: ((Animator) -> Unit)? = null
): Animator =
    animateAlpha(1f, 0f, duration, this, onStartAction, onEndAction)

/**
 * Sets the shown flag as the 300 ms fade starts, before the view is fully opaque.
 */
fun View.alphaShow(): Animator = animateAlpha(0f, 1f, 300, this,
    onStartAction = {
        isAlphaShown = true
    }
)

fun View.fadeIn(
    duration: Long = 300,
    onStartAction: ((Animator) -> Unit)? = null,
    onEndAction: ((Animator) -> Unit)? = null): Animator =
    animateAlpha(0f, 1f, duration, this, onStartAction, onEndAction)

/**
 * 通过 View 的 tag 记录是否处于渐显状态
 */
var View.isAlphaShown: Boolean
    get() = (getTag(VideoViewResIds.view_alpha_shown) as? Boolean).isTrue()
    set(value) = setTag(VideoViewResIds.view_alpha_shown, value)

/**
 * Resolves both colours first, then lets SkinHelper choose when the holder supplies a context.
 */
fun BaseViewHolder<*>?.getThemeColor(): Int {
    val dayColor = ThemeViewSet.getThemeColor(AttrRes2.detail_item_color)
    val nightColor = ThemeViewSet.getThemeColor(AttrRes2.detail_item_color_night)
    val context: Context? = this?.getContext3()
    if (context != null) {
        return SkinHelper.getDayNightColor(context, dayColor, nightColor)
    }
    // With a null holder or no context, falls back to the global theme and uses night colour
    // whenever it is not day mode.
    return if (!ThemeSettingsHelper.getInstance().isDayMode()) nightColor else dayColor
}

// 默认分割线间距
fun getDefaultSpacing(): Int =
    if (ClientExpHelper.isNormalVideoDetailWithoutDivider()) ListItemHolder.sDefaultSize else DimenUtils.getDimen(ResourceIds.detail_default_spacing)

fun getDetailDividerColorRes(): Int = ResColors.detail_divider

fun getDetailBackgroundColorRes(): Int = AttrRes2.detail_background

/**
 * Returns the size fixed when the top-level values were initialized, rather than checking the
 * experiment on each call.
 */
fun getDetailTextSize(): Float = detailTextSize

fun getDetailDimenRes(): Int = detailDimenRes

/**
 * Unlike the cached sizes, this reads the experiment switch on every call.
 */
fun isNormalV8DetailMerge(): Boolean = ClientExpHelper.isNormalVideoDetailUiMergeOpt()
