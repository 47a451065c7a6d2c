/*
 * Shows a delayed tip saying continuous play was turned on or off.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import com.tencent.news.utils.tip.TipDisplay

fun showAutoPlayToast(isEnabled: Boolean) {
    TipDisplay.showDelayed(if (isEnabled) "已为你打开连播" else "已为你关闭连播", 300, 0)
}
