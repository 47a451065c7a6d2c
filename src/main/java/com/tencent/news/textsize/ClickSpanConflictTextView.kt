/*
 * Lets a caller arm a one-shot flag that swallows the next click and then clears itself, so later
 * clicks go through again. Applying a skin registers the view with SkinNotifier, and a text size
 * change asks SkinNotifier to notify this view.
 */
package com.tencent.news.textsize

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.skin.core.SkinNotifier

/**
 * disableClick 为 true 时，下一次 performClick() 不响应并返回 false，
 * 用于避免 ClickableSpan 的点击同时触发 View 自身的点击。
 */
open class ClickSpanConflictTextView : CustomTextViewExtend {

    private var disableClick = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun performClick(): Boolean {
        return if (!disableClick) {
            super.performClick()
        } else {
            disableClick = false
            false
        }
    }

    fun setDisableClick(disableClick: Boolean) {
        this.disableClick = disableClick
    }

    override fun applySkin() {
        SkinNotifier.addListener(this)
    }

    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }
}
