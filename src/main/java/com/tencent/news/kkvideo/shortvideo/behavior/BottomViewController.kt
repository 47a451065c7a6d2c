/*
 * Creates the bottom container lazily on state 1 and clears it on any other state. A newly created
 * view gets the show event, and the held view gets the recover event just before it is dropped.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import com.tencent.news.handy.event.createEvent
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer

class BottomViewController(private val viewFactory: () -> ShortVideoContainer?) {

    private var bottomView: ShortVideoContainer? = null

    /**
     * @param state 1 = show, any other value = dismiss
     */
    fun setBottomViewState(state: Int) {
        if (state == 1) {
            // A repeated show while a view is held does nothing, so the show event fires once per
            // created view. A null factory result leaves the field null, so the next show tries
            // again.
            if (bottomView == null) {
                bottomView = viewFactory()?.apply {
                    dispatchEvent(createEvent("event_id_week_bottom_view"), getEventDispatcher())
                }
            }
        } else {
            bottomView?.also {
                dispatchEvent(createEvent("event_id_recover_bottom_view"), it.getEventDispatcher())
            }
            bottomView = null
        }
    }
}
