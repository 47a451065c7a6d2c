/*
 * Connects the player's share button and the share sheet to picture-in-picture playback for the
 * bound item. bindItem records the item and switches the player's share config. In a
 * collection-video scene, share is turned off. Otherwise share clicks go to a lazily built
 * VideoPipBehavior, and a ShareDialogCallback is kept so the share sheet's entry can trigger the
 * same behavior. That callback is handed to the page only when the "event_id_on_share" event
 * arrives, so it reflects the most recent bindItem. The behavior pulls its parameters through
 * buildPipData, which needs bindItem to have set the item first.
 */
package com.tencent.news.kkvideo.shortvideo.behavior.pip

import android.content.Context
import com.tencent.news.data.ItemClassifier
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideo.api.CollectionVideoChecker
import com.tencent.news.kkvideo.shortvideo.contract.ItemList
import com.tencent.news.kkvideo.shortvideov2.core.AbstractCareVideoView
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.resumeIfPaused
import com.tencent.news.share.sharedialog.ShareItemActions
import com.tencent.news.video.PlayController
import com.tencent.news.video.pip.PlaylistIterator
import com.tencent.news.video.pip.VideoPipBehavior
import com.tencent.news.video.pip.PipParams

/**
 * 小窗播放，向分享面板提供小窗播放入口
 */
class CarePipBehavior(
    val context: Context,
    val playerController: PlayController
) : AbstractCareVideoView() {

    /**
     * Null for collection videos, so the registration in onEvent then registers null.
     */
    private var shareListener: ShareItemActions? = null

    /**
     * Built only on first access, which happens only in bindItem's non-collection branch. The
     * first callback dispatches the cover-enable event only when its flag is true. The second
     * resumes the player if it is paused.
     */
    private val pipBehaviorLazy = lazy {
        VideoPipBehavior(context, playerController, playerController, this::buildPipData, null,
            { if (it) "event_id_cover_enable".createEventWithData(true).dispatchEvent(careVideoDispatcher) },
            {
                playerController.resumeIfPaused()
            }
        )
    }
    private val pipBehavior by pipBehaviorLazy

    override fun onEvent(event: HandyEvent<*>) {
        if (event.identifier == "event_id_on_share") {
            pageOperatorHandler?.registerBehavior(ShareItemActions::class.java, shareListener)
        }
    }

    override fun bindItem(item: Item, position: Int, tag: String) {
        this.item = item
        // The item is stored before this early return, so buildPipData can still find it even when
        // the player has no view config.
        val config = playerController.viewConfig ?: return

        val isCollectionVideo =
            pageOperatorHandler?.getVideoTypeScene()?.let { CollectionVideoChecker.isCollectionVideo(it) } == true
        if (isCollectionVideo) {
            config.shareEnabled = false
            config.onShareClick = null
            shareListener = null
        } else {
            config.shareEnabled = true
            config.onShareClick = pipBehavior
            shareListener = ShareDialogCallback { pipBehavior.onClick(null) }
        }
    }

    private fun buildPipData(): PipParams? {
        val items =
            pageOperatorHandler?.getBehavior(ItemList::class.java)?.getItems()
        // Without a bound item no parameters are built, and the behavior receives null.
        val item = item ?: return null
        val playlist = buildPipPlayList(items, item)
        return PipParams()
            .withItemTitle(item, bottomKey)
            .withUrl(playerController.vid2)
            .withEnabled(item.isVerticalVideo())
            .withPlaylist(playlist)
    }

    /**
     * 剔除广告和非视频条目
     * 从当前条目开始，不播放之前的视频
     */
    private fun buildPipPlayList(items: List<Item>?, item: Item): PlaylistIterator? {
        if (items == null) {
            return null
        }
        // indexOf matches by equals. If the current item is absent from the page list, no playlist
        // is built.
        val index = items.indexOf(item)
        if (index < 0) {
            return null
        }
        return PlaylistIterator(
            items
                .subList(index, items.size)
                .asSequence()
                .filter {
                    // Example: for items [X, A, ad, B] with current item A, the sublist is [A, ad,
                    // B] and the playlist is [A, B], provided both are videos with non-blank vids.
                    !it.isAdvert && ItemClassifier.isVideoItem(it)
                }
                .filter { !it.videoVid.isBlank() }
                .map { PipItem(it) }
                .toList()
        )
    }

}
