/*
 * Contract for passing key presses and touch hit-testing from a player view to a controller.
 */
package com.tencent.news.qnplayer.ui

import android.view.View

interface VideoGestureListener {
    /**
     * 处理按键事件.
     *
     * @param keyCode [KeyEvent.getKeyCode]
     */
    fun handleKey(keyCode: Int): Boolean

    /**
     * 寻找点击的View, 用于判断点击区域.
     */
    fun findTouchTarget(parent: View, x: Int, y: Int): ViewOffset?
}
