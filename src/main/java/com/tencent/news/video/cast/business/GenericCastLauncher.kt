/*
 * Starts casting for a single item from a plain video page. It resumes the local player if paused,
 * clones the item, opens a CastGlobal session on a new GenericCastPage, and launches the cast
 * asynchronously with a playlist built from that page. The sourceId comes from whatever setPageKey
 * last stored, so setPageKey has to be called before startCast to take effect.
 */
package com.tencent.news.video.cast.business

import android.content.Context
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.resumeIfPaused
import com.tencent.news.video.VideoPlayer
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.entry.CastHost
import com.tencent.news.video.cast.model.CastLimitStrategy
import com.tencent.news.video.cast.model.CastSourceInfo
import com.tencent.news.video.cast.model.CastVideoInfo

/**
 * 使用简单的[GenericCastPage]作为页面协议发起投屏
 */
class GenericCastLauncher(private val videoSource: VideoPlayer) : CastHost {

    /** 当前页面的 key */
    private var pageKey: String = ""

    /**
     * 提供给外部使用的 pageKey 配置
     */
    fun setPageKey(key: String) {
        pageKey = key
    }

    override fun startCast(context: Context, item: Item?, strategy: CastLimitStrategy) {
        // A null item returns before the player is touched or a session is opened.
        item ?: return
        videoSource.resumeIfPaused()

        // The CastVideoInfo wraps the clone, while the cover URL and orientation below are read
        // from the original item.
        val cloneItem = item.clone()
        val page = GenericCastPage(context, videoSource)
        val session = CastGlobal.openSession(page)
        val videoInfo = CastVideoInfo(cloneItem).apply {
            sourceId = pageKey

            extraSource = CastSourceInfo(
                sourceUrl = item.singleImageUrl,
                isVertical = ItemClassifier.isVideoChannelShow(item)
            )
        }
        session.startCastAsync(page.buildPlaylist(videoInfo), strategy)
    }

    /**
     * Returns false regardless of any state held here.
     */
    override fun isCastAllowed(): Boolean = false
}
