/*
 * A gesture listener that offers an end-side touch target only for views close to 16:9, and only
 * while portrait mode is enabled. It treats only key code 0 as handled.
 */
package com.tencent.news.kkvideo

import android.view.View
import com.tencent.news.qnplayer.ui.VideoGestureListener
import com.tencent.news.qnplayer.ui.ViewOffset

class VideoLayoutProvider : VideoGestureListener {
    private var portraitEnabled = true

    fun setPortraitEnabled(b: Boolean) {
        portraitEnabled = b
    }

    override fun findTouchTarget(targetView: View, width: Int, height: Int): ViewOffset? {
        return when {
            // Zero sizes return null before any division is done. For example, 1920x1080 gives a
            // ratio of about 1.778, which falls inside 1.74 to 1.79, so ViewOffset.end() is
            // returned.
            height == 0 || width == 0 -> null
            // 宽高比约为 16:9
            1.74f <= width.toFloat() / height && width.toFloat() / height <= 1.79f && portraitEnabled -> ViewOffset.end()
            else -> null
        }
    }

    override fun handleKey(keyCode: Int): Boolean {
        return keyCode == 0
    }
}
