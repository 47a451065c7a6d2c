/*
 * Supplies an event dispatcher for relate cards, and the result may be null.
 */
package com.tencent.news.video.relate.core

import com.tencent.news.handy.dispatcher.EventDispatcher2

/**
 * 自动连播事件分发器提供者
 */
interface RelateDispatcherProvider {

    fun getDispatcher(): EventDispatcher2<*>?
}
