@file:JvmName("PressEffectKt")

package com.tencent.news.utils.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * 按下时的透明度
 */
private const val PRESSED_ALPHA = 0.5f

/**
 * 一组view共用的按压效果：按下其中任一个时整组变为半透明，抬起或取消时恢复。
 * 触摸事件不被消费，点击照常由各view自己的点击监听处理。
 */
@SuppressLint("ClickableViewAccessibility")
fun List<View?>.applyPressEffect() {
    val group = filterNotNull()
    group.forEach { view ->
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> group.forEach { it.alpha = PRESSED_ALPHA }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> group.forEach { it.alpha = 1f }
            }
            false
        }
    }
}
