/*
 * Adapts a SubPage into a short-video item view that forwards events to the SubPageBehavior looked
 * up on the page host. The host must be set through setPageOperatorHandler first; until then, or
 * when the host has no such behavior, onEvent and release do nothing.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher

class SubPageDelegate : ShortVideoItemView {
    lateinit var dispatcher: CareVideoDispatcher
    lateinit var subPage: SubPage
    private var pageOperatorHandler: VideoPageHost? = null

    constructor(dispatcher: CareVideoDispatcher, subPage: SubPage) {
        this.dispatcher = dispatcher
        this.subPage = subPage
    }

    override fun onEvent(event: HandyEvent<*>) {
        val pageOperatorHandler = pageOperatorHandler ?: return
        val behavior = pageOperatorHandler.getBehavior(SubPageBehavior::class.java) ?: return

        when (event.identifier) {
            "event_id_refresh_data" -> {
                // Only refresh types 0 and 2 reset the behavior; a non-Int payload leaves -1, so
                // like data 1 it skips the reset.
                var refreshType = -1
                (event.data as? Int?)?.let {
                    refreshType = it
                }
                if (refreshType == 0 || refreshType == 2) {
                    behavior.reset()
                }
            }

            else -> {
                // Other events must be SubPageEventData or are dropped; the sub-page is passed
                // only when the bundle's sub_page_type names the comment panel, otherwise null.
                val data = event as? SubPageEventData ?: return
                behavior.dispatchBundle(
                    data.bundle,
                    subPage.takeIf { data.bundle.getString("sub_page_type") == "event_id_show_comment_panel" },
                    dispatcher
                )
            }
        }
    }

    override fun release() {
        pageOperatorHandler?.getBehavior(SubPageBehavior::class.java)?.release()
    }

    override fun setPageOperatorHandler(pageOperator: VideoPageHost?) {
        this.pageOperatorHandler = pageOperator
    }
}
