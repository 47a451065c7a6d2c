/*
 * Touch hooks for long-press handling, all with no-op defaults, so an implementer overrides only
 * what it needs.
 */
package com.tencent.news.qnplayer.ui.gesture

import android.view.MotionEvent
import com.tencent.news.qnplayer.ui.VideoUiContext

interface LongPressTouchHandler {

    fun isInLongPressState(): Boolean = false

    fun onTouchEventDown(event: MotionEvent, uiContext: VideoUiContext?) {}

    /**
     * @return 是否处理过该 UP 事件
     */
    fun onTouchEventUp(): Boolean = false

    fun onTouchEventCancel() {}
}
