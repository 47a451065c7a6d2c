package com.tencent.news.handy.event

/**
 * 描述: HandyEvent 是广播和监听之间的桥梁, 承接和传递数据, 并带有事件的识别 id
 */
interface HandyEvent<out T> {

    /**
     * Nullable even when T is not, since events start with no data.
     */
    val data: T?

    fun setData(data: @UnsafeVariance T?): HandyEvent<T>

    val identifier: String
}
