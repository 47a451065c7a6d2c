/*
 * Handles a float-window click by reopening the panel, but only when the session's current page is
 * a GenericCastPage; any other page ignores the click.
 */
package com.tencent.news.video.cast.business

import android.content.Context
import com.tencent.news.video.cast.CastSession
import com.tencent.news.video.cast.floatwindow.FloatClickHandler

class GenericRestoreAction(private val session: CastSession) : FloatClickHandler {

    override fun onFloatClick(context: Context) {
        val currentPage = session.currentPage
        if (currentPage is GenericCastPage) {
            currentPage.showPanel(context)
        }
    }

    override fun toString(): String {
        return "GenericRestoreAction, session = $session"
    }
}
