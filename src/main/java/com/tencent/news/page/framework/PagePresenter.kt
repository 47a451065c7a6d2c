/*
 * Declares an async data loader. Callbacks are added as event sinks, and start begins loading.
 */
package com.tencent.news.page.framework

interface PagePresenter {
    fun start()

    fun addEventSink(sink: DataCallback)

    fun removeEventSink(sink: DataCallback)

    /**
     * 是否能够直接使用这个 presenter 加载数据
     * */
    fun isEnabled(): Boolean = true
}
