/*
 * Text view that keeps TextView's focused-window state once it is gained, so marquee scrolling
 * keeps running after focus loss. Skin changes go through SkinNotifier: applySkin registers the
 * view, and applyTextSize notifies it.
 */
package com.tencent.news.biz.morningpost.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.text.FontTextView

@SuppressLint("AppCompatCustomView")
class MarqueeTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr) {

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // Only focus gains are passed on; focus loss is ignored.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true)
        }
    }

    override fun applySkin() {
        SkinNotifier.addListener(this)
    }

    override fun applyTextSize() {
        // Text-size changes reuse the skin notification path.
        SkinNotifier.notifyListener(this)
    }
}
