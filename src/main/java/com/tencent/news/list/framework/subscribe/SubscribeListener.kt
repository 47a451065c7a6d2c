package com.tencent.news.list.framework.subscribe

interface SubscribeListener {
    fun onForeground()
    fun onBackground()
    /**
     * The key names the item whose subscription state changed.
     */
    fun onSubscribe(key: String)
    fun onUnsubscribe(key: String)
}
