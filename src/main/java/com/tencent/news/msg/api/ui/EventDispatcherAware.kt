/*
 * Lets a component be handed an event dispatcher, which may be null.
 */
package com.tencent.news.msg.api.ui

import com.tencent.news.handy.dispatcher.EventDispatcher2

interface EventDispatcherAware {
    fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>?)
}
