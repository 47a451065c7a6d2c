package com.tencent.news.basebiz

/**
 * Reports the current slide offset of a sliding page.
 */
interface SlideOffsetListener {
    fun onSlideOffset(offset: Float)
}
