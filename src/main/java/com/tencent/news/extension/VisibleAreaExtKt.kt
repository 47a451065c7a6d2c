package com.tencent.news.extension

import android.graphics.Rect
import android.view.View

/**
 * Share of this view's area that is visible on screen, in percent (0..100); 0 when it is not
 * shown, has no size or lies wholly outside its parents' bounds.
 */
fun View.getVisibleAreaPercent(): Int {
    val area = width.toLong() * height.toLong()
    if (!isShown || area <= 0L) {
        return 0
    }
    val rect = Rect()
    if (!getLocalVisibleRect(rect)) {
        return 0
    }
    return (rect.width().toLong() * rect.height().toLong() * 100L / area).toInt()
}
