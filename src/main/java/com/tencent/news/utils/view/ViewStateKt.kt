@file:JvmName("ViewStateKt")

package com.tencent.news.utils.view

import android.view.View

/**
 * 还原view的初始状态：不透明、原始大小、无平移（并停止进行中的属性动画）
 */
fun View.resetState() {
    animate().cancel()
    alpha = 1f
    scaleX = 1f
    scaleY = 1f
    translationX = 0f
    translationY = 0f
}

/**
 * 还原view的缩放（原始大小）；view 仍留在原处，可见性不变
 */
fun resetScale(view: View?) {
    view ?: return
    view.scaleX = 1f
    view.scaleY = 1f
}

/**
 * 透明度过渡到入场进度 [progress]（1 为完全显示）
 *
 * @param animate true 时以属性动画过渡，否则直接设置
 */
@JvmOverloads
fun View.setAlphaTo(progress: Float = 1f, animate: Boolean = true) {
    if (animate) {
        animate().alpha(progress).start()
    } else {
        alpha = progress
    }
}

/**
 * 缩放过渡到入场进度 [progress]（1 为原始大小）
 *
 * @param animate true 时以属性动画过渡，否则直接设置
 */
@JvmOverloads
fun View.setScaleTo(progress: Float = 1f, animate: Boolean = true) {
    if (animate) {
        animate().scaleX(progress).scaleY(progress).start()
    } else {
        scaleX = progress
        scaleY = progress
    }
}

/**
 * 纵向平移过渡到入场进度 [progress]：0 时下移自身高度，1 时回到原位
 *
 * @param animate true 时以属性动画过渡，否则直接设置
 */
@JvmOverloads
fun View.setTranslationTo(progress: Float, animate: Boolean = true) {
    val target = (1f - progress) * height
    if (animate) {
        animate().translationY(target).start()
    } else {
        translationY = target
    }
}
