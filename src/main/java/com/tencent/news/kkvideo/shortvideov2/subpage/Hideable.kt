/*
 * Contract for a hideable element that reports whether it is shown, being dragged, or has its
 * panel open.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

interface Hideable {

    fun hide()

    fun isShown(): Boolean

    fun isDragging(): Boolean

    fun isPanelOpen(): Boolean
}
