package com.tencent.news.video.view.controllerview.view

import android.view.Gravity

/**
 * Look of an [AdjusterWidget]: the icon glyph, the glyph at 0 (dark / muted), the icon's alpha at
 * 0, and the side of the player its bar is shown on (brightness on the left, volume on the right).
 */
enum class AdjusterStyle(val icon: String, val closeIcon: String, val closeAlpha: Float, val gravity: Int) {
    BRIGHTNESS("☀", "☼", 0.4f, Gravity.START),
    VOLUME("♪", "✕", 0.4f, Gravity.END)
}
