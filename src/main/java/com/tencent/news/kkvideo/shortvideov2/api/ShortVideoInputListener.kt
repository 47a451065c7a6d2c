/*
 * Input callbacks for a short-video card, on top of long-press handling. Each default does
 * nothing, and the key and back callbacks return false, leaving those events unconsumed.
 */
package com.tencent.news.kkvideo.shortvideov2.api

import android.view.KeyEvent
import com.tencent.news.qnplayer.ui.gesture.LongPressTouchHandler

/**
 * 输入事件回调接口，包括单击、双击回调
 */
interface ShortVideoInputListener : LongPressTouchHandler {

    fun performSingleTap() {

    }

    fun performDoubleTap(rawX: Float, rawY: Float) {

    }

    fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    fun onBack(): Boolean {
        return false
    }
}
