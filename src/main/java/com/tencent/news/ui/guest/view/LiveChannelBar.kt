/*
 * A ChannelBar whose touch handling reports every event as handled.
 */
package com.tencent.news.ui.guest.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.news.channelbar.ChannelBar

class LiveChannelBar : ChannelBar {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Consumes every touch event.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // ChannelBar's own onTouchEvent is never called, so its touch handling does not run here.
        return true
    }

}
