/*
 * Builds an event_id_apply_style event carrying the small flag and dispatches it through the
 * nullable receiver dispatcher.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.createEventWithParams
import com.tencent.news.handy.event.dispatchEvent

/**
 * 发送新旧样式切换事件
 */
fun EventDispatcher2<*>?.dispatchStyleEvent(small: Boolean) {
    createEventWithParams(
        "event_id_apply_style",
        "small" to small
    ).dispatchEvent(this)
}
