package com.tencent.news.ui.page.component

import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener

/**
 * 可以被观察进度
 */
interface PercentObservable : ScrollPercentListener {
    /**
     * 监听滚动进度变化
     */
    fun addPercentListener(p: (Int, Float) -> Unit) {}
}
