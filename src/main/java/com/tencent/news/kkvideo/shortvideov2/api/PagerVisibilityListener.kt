/*
 * Callbacks for a container paging into or out of view, or hiding on a tab change.
 */
package com.tencent.news.kkvideo.shortvideov2.api

/**
 * 翻页可见性回调，默认均为空实现
 */
interface PagerVisibilityListener {
    fun onPagerShow(caller: ShortVideoContainer) {
    }

    fun onPagerHide(caller: ShortVideoContainer) {
    }

    fun onHideByTabChange() {
    }
}
