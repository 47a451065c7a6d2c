/*
 * Handles a click on the cast float window. It first asks the session's current page, if that page
 * is a TvCastPage, to restore the item in place, keyed by the context's hash code. If there is no
 * such page or the restore is not handled, it routes to the item in the stored channel.
 */
package com.tencent.news.video.cast.business

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.video.cast.CastSession
import com.tencent.news.video.cast.floatwindow.FloatClickHandler

internal class TvRestoreAction(
    private val item: Item,
    private val channel: String,
    private val session: CastSession
) : FloatClickHandler {

    override fun toString(): String {
        return "TvRestoreAction:playItem = $item, channel = $channel, session = $session"
    }

    override fun onFloatClick(context: Context) {
        val page = session.currentPage as? TvCastPage
        // A missing page or a non-TvCastPage yields false, so the click falls through to the
        // router.
        val handled = page?.restoreInPage(
            castKey = context.hashCode(),
            restoreItem = item
        ) ?: false

        if (handled) {
            return
        }

        RouterFacade.requestForItemChannel(
            context = context,
            item = item,
            channel = channel
        ).start()
    }
}
