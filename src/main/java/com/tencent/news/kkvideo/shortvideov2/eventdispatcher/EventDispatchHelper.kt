/*
 * Sends an event with a temporary EventResultListener attached and returns the captured reply, or
 * null.
 */
package com.tencent.news.kkvideo.shortvideov2.eventdispatcher

import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.dispatcher.HandyComponent
import com.tencent.news.handy.event.HandyEvent

fun requestEventResult(dispatcher: EventDispatcher2<in HandyComponent>, event: HandyEvent<*>, resultIdentifier: String): HandyEvent<*>? {
    val component = EventResultListener(resultIdentifier)
    dispatcher.addComponent(component)
    dispatcher.sendEvent(event)
    // Only replies delivered before this removal are seen, so the reply must arrive during
    // sendEvent.
    dispatcher.removeComponent(component)
    return component.event
}
