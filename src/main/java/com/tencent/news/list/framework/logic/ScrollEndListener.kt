package com.tencent.news.list.framework.logic

/**
 * 列表滚动结束监听器
 *
 */
interface ScrollEndListener {
    /**
     * 开始滚动
     */
    fun onStart()

    /**
     * 滚动结束
     */
    fun onScrollEnd(scrolledTrueByFalseBySelfScroll: Boolean)
}
