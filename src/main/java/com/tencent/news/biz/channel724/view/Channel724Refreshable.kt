package com.tencent.news.biz.channel724.view

/**
 * Lets callers ask a component to reload itself through a single method.
 */
interface Channel724Refreshable {
    /**
     * 刷新
     */
    fun refresh()
}
