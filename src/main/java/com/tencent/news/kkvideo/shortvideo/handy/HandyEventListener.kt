/*
 * Declares a handy-event component whose onEvent override receives every dispatched HandyEvent
 * regardless of its payload type.
 */
package com.tencent.news.kkvideo.shortvideo.handy

import com.tencent.news.handy.dispatcher.HandyComponent
import com.tencent.news.handy.event.HandyEvent

interface HandyEventListener : HandyComponent {

    /**
     * 处理事件
     * @param event 事件对象
     */
    override fun onEvent(event: HandyEvent<*>)
}
