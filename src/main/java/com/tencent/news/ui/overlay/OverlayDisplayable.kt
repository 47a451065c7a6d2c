/*
 * Single-method display action that returns whether it showed; cancel does nothing by default.
 */
package com.tencent.news.ui.overlay

fun interface OverlayDisplayable {
    fun display(): Boolean

    fun cancel() {}
}
