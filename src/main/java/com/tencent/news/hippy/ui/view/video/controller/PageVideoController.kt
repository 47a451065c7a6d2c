/*
 * Drives playback for a video container through a play-logic host taken from its fragment
 * container, or from the playback manager when there is none. bind and play attach the parsed item
 * and restart the host only when it cannot already play it. play then also sends an intent bundle,
 * and release stops the host only for the container's own video.
 */
package com.tencent.news.hippy.ui.view.video.controller

import android.app.Activity
import android.os.Bundle
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.news.data.ItemClassifier
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.hippy.ui.utils.HippyVideoUtils
import com.tencent.news.hippy.ui.view.QNListView
import com.tencent.news.hippy.ui.view.QNVideoContainer
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.video.api.VideoPlaybackManager
import com.tencent.news.video.playlogic.PlayLogicHost
import com.tencent.news.video.playlogic.PlayLogicPlayer

internal object PageVideoController : VideoController {

    override fun bind(container: QNVideoContainer, playParams: HippyArray?) {
        // Walks up the parents to the nearest QNListView; the result is null when the chain ends
        // without one.
        val listView = run {
            var view = container.parent
            while (view != null && view !is QNListView) {
                view = view.parent
            }
            view as? QNListView
        }
        // Reassigns only when the list differs; without a fragment container no link is made.
        if (listView != null &&
            container.fragmentContainer?.listView != listView
        ) {
            container.fragmentContainer?.listView = listView
        }

        val item = HippyVideoUtils.getPlayItem(playParams) ?: return
        item.setIsNewsListItemBigVideo(ItemClassifier.isPicShowType537(item) || item.contextInfo.parentPicShowType == 537)
        container.videoItem = item
        val playLogic = getPlayLogic(container) ?: return
        // A host that already accepts this item is left running; otherwise playWithLogic restarts
        // it.
        if (playLogic.isPlayable(container.videoItem)) {
            return
        } else {
            playWithLogic(container, playParams, playLogic)
        }
    }

    override fun release(container: QNVideoContainer) {
        val playLogic = getPlayLogic(container) ?: return
        // Comparing vids keeps one container from stopping another video that the shared host
        // plays.
        if (container.videoItem?.videoVid == playLogic.getCurrentItem()?.videoVid) {
            playLogic.stop()
        }
    }

    override fun play(container: QNVideoContainer, playParams: HippyArray?) {
        val playLogic = getPlayLogic(container) ?: return
        val item = HippyVideoUtils.getPlayItem(playParams) ?: return
        container.videoItem = item
        // Unlike bind, play still sends the intent below when no restart happened.
        if (playLogic.isPlayable(container.videoItem).not()) {
            playWithLogic(container, playParams, playLogic)
        }
        val args = Bundle()
        args.putParcelable("com.tencent.news.detail", container.videoItem)
        args.putString("com.tencent_news_detail_chlid", container.fragmentContainer?.fragment?.pageId)
        args.putString("com.tencent.news.newsdetail", container.videoItem?.title)

        // The context may be wrapped; when it does not unwrap to an Activity, no intent is sent.
        val unwrapContext = HippyUtils.unwrapContext(container.context)
        (unwrapContext as? Activity)?.let { activity ->
            playLogic.handleIntent(activity, args, container.videoItem?.title, container.videoItem, false)
        }
    }

    private fun getPlayLogic(container: QNVideoContainer): PlayLogicHost? {
        return if (container.fragmentContainer == null) {
            val manager = Services.get(VideoPlaybackManager::class.java)
            manager?.getPlayerKernel(container.nativeContext)?.getPlayLogic() as? PlayLogicHost
        } else {
            container.fragmentContainer?.playLogic
        }
    }

    private fun playWithLogic(container: QNVideoContainer, playParams: HippyArray?, playLogic: PlayLogicHost) {
        playLogic.stop()
        val autoPlay = HippyVideoUtils.isAutoPlay(playParams)
        // Auto-play in a full-screen player page calls playItem with 0 instead of playing from the
        // list.
        if (autoPlay && playLogic is PlayLogicPlayer && playLogic.videoPageLogic.isFullScreen) {
            playLogic.playItem(container.videoItem, 0)
        } else {
            // Otherwise the fake comm info gets the corner rounding from the params and goes to
            // playFromList with the container position.
            val commInfo = container.getFakeComm()
            commInfo.videoView?.setRoundCorner(HippyVideoUtils.getRoundCorner(playParams))
            playLogic.playFromList(
                commInfo,
                container.videoItem,
                container.videoPos,
                autoPlay,
                true,
            )
        }
    }
}
