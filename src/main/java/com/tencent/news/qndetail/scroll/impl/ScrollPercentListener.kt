package com.tencent.news.qndetail.scroll.impl

/**
 * The offset passed in is clamped to maxScrollOffset, even when the scroll limit goes past it.
 */
interface ScrollPercentListener {

    /**
     * [currentScrollOffset] = 当前滚动到的高度
     * 头部折叠部分向上的滚动总距离。
     * mContentHeight - mFooterHeight = 视图折叠距离
     * [scrollPercent] = [currentScrollOffset] / [maxScrollOffset] [0,1]
     *
     */
    fun onScrollPercentChange(currentScrollOffset: Int, scrollPercent: Float)
}
