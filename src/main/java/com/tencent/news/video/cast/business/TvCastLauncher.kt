/*
 * Starts a TV cast from a page item. A null item does nothing. Otherwise a paused player is
 * resumed first, then a session is opened for the page and casting starts asynchronously with a
 * playlist that the page builds from the item.
 */
package com.tencent.news.video.cast.business

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.resumeIfPaused
import com.tencent.news.video.VideoPlayer
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.entry.CastHost
import com.tencent.news.video.cast.model.CastLimitStrategy
import com.tencent.news.video.cast.model.CastVideoInfo

/**
 * 生成播放列表并投屏
 */
internal class TvCastLauncher(
    private val player: VideoPlayer,
    private val page: TvCastPage
) : CastHost {


    override fun startCast(
        context: Context,
        item: Item?,
        strategy: CastLimitStrategy
    ) {
        item ?: return

        player.resumeIfPaused()

        // The session is opened on the page before the cast starts, and the playlist is built from
        // the item wrapped in CastVideoInfo.
        CastGlobal.openSession(page).startCastAsync(
            playList = page.buildPlaylist(CastVideoInfo(item)),
            strategy = strategy
        )
    }
}
