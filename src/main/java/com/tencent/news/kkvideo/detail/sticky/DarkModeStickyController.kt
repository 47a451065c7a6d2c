/*
 * Links the dark mode detail page to a shared player for sticky playback. bindItem stores the item
 * and forwards it to the dark mode fragment when one exists. isPlaying is true only while the
 * provided player is playing that same stored item.
 */
package com.tencent.news.kkvideo.detail.sticky

import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView
import com.tencent.news.kkvideo.player.DetailLayout
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item

class DarkModeStickyController(
    private var currentItem: Item?,
    private val parentView: KkDarkModeDetailParentView,
    private val playerProvider: () -> DetailLayout?,
) : StickyPlayable {

    override fun isPlaying() =
        playerProvider()?.let { otherPlayer ->
            otherPlayer.isPlaying && currentItem == otherPlayer.currentItem
        } ?: false

    override fun bindItem(item: Item?, controller: VideoTabPlayer) {
        currentItem = item
        val darkModeDetailPage = parentView.getKkVideoDetailDarkModeFragment()
        darkModeDetailPage?.bindItem(controller, item, 0, false, false)
    }
}
