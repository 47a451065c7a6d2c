package com.tencent.news.list.framework.lifecycle

/**
 * 可把生命周期透传给额外监听对象的提供方。
 */
interface TransmitLifecycleProvider {

    /**
     * 返回需要一起转发生命周期的监听对象列表；默认返回 `null`。
     */
    val transmitLifecycleObservers: List<Any?>?
        get() = null
}
