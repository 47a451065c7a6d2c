/*
 * TextView that scrolls its text as a one-line marquee from construction onward with no user
 * interaction: the constructor configures marquee truncation, single-line mode and selection, and
 * isFocused is overridden to report focus.
 */
package com.tencent.ilive.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class MarqueeTextView : TextView {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isFocusable = true
        setSingleLine()
        isSelected = true
    }

    override fun isFocused(): Boolean {
        // 始终视为已获得焦点，使跑马灯持续滚动
        return true
    }
}
