/*
 * Resolves the VideoListItem behind a view. The view itself wins when it implements the interface;
 * otherwise the value stored under playerTag is used, and null comes back when neither matches or
 * the view is null.
 */
package com.tencent.news.subpage.player

import android.view.View
import com.tencent.news.subpage.player.api.VideoListItem
import com.tencent.news.video.VideoResourceIds

/**
 * 从 View 自身或其 tag 中查找实现了 VideoListItem 的 Player。
 */
object PlayerFinder {

    @JvmStatic
    fun getPlayer(view: View?): VideoListItem? {
        return findPlayer(view)
    }

    private fun findPlayer(view: View?): VideoListItem? {
        if (view is VideoListItem) {
            return view
        }
        if (view != null) {
            val tag = view.getTag(VideoResourceIds.playerTag)
            if (tag != null && tag is VideoListItem) {
                return tag
            }
        }
        return null
    }
}
