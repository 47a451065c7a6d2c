/*
 * Configures a single-line text view whose text scrolls as a marquee that repeats without end.
 * Marquee scrolling runs only while the view is selected or focused, so the constructor selects it
 * and isFocused always returns true.
 */
package com.tencent.news.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.tencent.news.text.SafeTextView

/**
 * Description: 专门用于跑马灯的TextView
 */
@SuppressLint("AppCompatCustomView")
class MarqueeTextView : SafeTextView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setEllipsize(TextUtils.TruncateAt.MARQUEE)
        // A limit of -1 makes the marquee repeat indefinitely.
        setMarqueeRepeatLimit(-1)
        setFocusable(true)
        setSingleLine()
        setSelected(true)
    }

    override fun  isFocused(): Boolean {
        return true
    }
}
