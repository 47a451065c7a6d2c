/*
 * Records the latest event whose identifier equals eventKey, so requestEventResult can read the
 * reply after dispatch.
 */
package com.tencent.news.kkvideo.shortvideov2.eventdispatcher

import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.dispatcher.HandyComponent
import com.tencent.news.handy.event.HandyEvent

internal class EventResultListener(private val eventKey: String) : HandyComponent {
    var event: HandyEvent<*>? = null

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(dispatcher)
    }

    override fun onEvent(e: HandyEvent<*>) {
        if (e.identifier == eventKey) {
            // A later matching event overwrites an earlier one, so the last reply wins.
            event = e
        }
    }
}
