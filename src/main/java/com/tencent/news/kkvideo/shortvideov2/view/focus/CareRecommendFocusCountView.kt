/*
 * Shows the countdown hint as a CountdownListener. Each tick shows the remaining seconds with no
 * icon. Cancel or reset restores the swipe-up hint with the countdown icon on the left.
 */
package com.tencent.news.kkvideo.shortvideov2.view.focus

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.extension.getDrawableById
import com.tencent.news.kkvideo.shortvideov2.view.CountdownListener
import com.tencent.news.text.FontTextView

/**
 * 倒计时提示 view
 */
class CareRecommendFocusCountView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FontTextView(context, attributeSet), CountdownListener {

    /**
     * Only the left slot is ever set. Passing null removes the icon, and the top, right and bottom
     * slots are always cleared.
     */
    private fun withDrawable(isFocus: Boolean) {
        val leftDrawable = if (isFocus) {
            getDrawableById(ShortVideoImageRes.icon_shortvideo_focus_countdown)
        } else {
            null
        }

        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null)
    }

    override fun onCancel() {
        reset()
    }

    override fun onTick(time: Int) {
        withDrawable(false)
        // For example, time 3 gives "3s 后自动播放下一个视频".
        text = "$time" + "s 后自动播放下一个视频"
    }

    /**
     * onCancel also calls this, so a cancelled countdown ends in the same state as a direct reset.
     */
    fun reset() {
        text = "上滑继续看视频"
        withDrawable(true)
    }
}
