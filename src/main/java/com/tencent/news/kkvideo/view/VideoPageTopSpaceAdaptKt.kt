/*
 * Styles and sizes the blank view above immersive video. applyVideoTopSpace first sets the view's
 * background colour resource, then sets its height from getImmersiveTopSpace. That height is zero
 * unless the context is an ImmersiveHost with immersive mode on. In that case it is the larger of
 * the given and system status-bar heights, plus defTop, or plus D50 unless the remote switch
 * disables the extra space.
 */
@file:JvmName("VideoPageTopSpaceAdaptKt")

package com.tencent.news.kkvideo.view

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.Px
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.getTopSpaceColorRes
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils

/**
 * The switch is read once through lazy, so later changes are not seen after the first access.
 */
@JvmField
val disableExtraSpaceLazy = lazy {
    RDConfig.getSwitch("disable_video_top_extra_space", false)
}

/**
 * 将[topSpace]空白视图背景设置为对应的颜色。
 */
@JvmOverloads
fun View?.setTopSpace(@ColorRes topSpace: Int = getTopSpaceColorRes()) {
    SkinHelper.setViewBackgroundRes(this, topSpace)
}

/**
 * 设置顶部空白视图的背景颜色，并按沉浸式状态设置其高度。
 */
@JvmOverloads
fun View?.applyVideoTopSpace(
    context: Context,
    statusBarHeight: Int = 0,
    @ColorRes topSpace: Int = getTopSpaceColorRes(),
    defTop: Int? = null
) {
    // A null view is ignored, so callers need not check it before calling.
    this ?: return
    setTopSpace(topSpace)
    ViewUtils.setHeightValueLp(this, getImmersiveTopSpace(context, statusBarHeight, defTop))
}

fun isExtraSpaceDisabled(): Boolean {
    return disableExtraSpaceLazy.value
}

/**
 * 计算沉浸式视频顶部额外间距
 */
@Px
@JvmOverloads
fun getImmersiveTopSpace(context: Context, statusBarHeight: Int = 0, defTop: Int? = null): Int {
    if (context !is ImmersiveHelper.ImmersiveHost) return 0
    return if (context.isImmersiveEnabled) {
        // For example, statusBarHeight 0, a system height of 72, defTop null and the switch off
        // give 72 plus the D50 pixels. Passing defTop 0 gives exactly 72.
        statusBarHeight.coerceAtLeast(ImmersiveHelper.statusBarHeight) + (defTop ?: if (isExtraSpaceDisabled()) 0 else getDimenPixels(com.tencent.news.video.R.dimen.D50))
    } else 0
}
