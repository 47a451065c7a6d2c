package com.tencent.news.video.tagalbum.controller

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tencent.news.core.list.model.KmmBaseFeedsItem
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.kkvideo.behavior.VideoListPlayBehavior
import com.tencent.news.kkvideo.player.ContainerPlayerController
import com.tencent.news.kkvideo.player.VideoPlayInfo
import com.tencent.news.kkvideo.player.DetailLayout
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.kkvideo.view.VideoPageHost
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.tad.common.util.AdDisplayProvider
import com.tencent.news.ui.listitem.FilterCondition
import com.tencent.news.ui.listitem.PlayConfigHelper
import com.tencent.news.ui.listitem.VideoPlayCallback
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.video.list.cell.VideoPlayCell
import com.tencent.news.video.list.cell.findVideoItemAt
import com.tencent.news.video.playlogic.PlayLogicExtension
import com.tencent.news.video.playlogic.PlayLogicHost
import com.tencent.news.video.playlogic.VideoPlayLogic
import com.tencent.news.video.playlogic.enabled
import com.tencent.rdelivery.reshub.util.ResUtil

/**
 * 标签专辑的连续播放Behavior
 */
internal class TagAlbumAutoPlayBehavior(
    context: Context,
    sourceTag: String,
    private var recyclerView: PullRefreshRecyclerView,
    private var feedsAdapter: NewsListView,
    private val playLogicProvider: () -> PlayLogicHost?
) : VideoListPlayBehavior(context, sourceTag), VideoPlayCallback, VideoPageHost {
    private var playIndex = 0

    override fun doVideoComplete() {
        super<VideoPageHost>.doVideoComplete()
        playNext(true)
    }

    override fun onWannaPlayVideo(
        itemView: VideoTabPlayer?,
        item: Item?,
        index: Int,
        needCheckNet: Boolean,
        needScroll: Boolean
    ) {
        val playController = (playLogicProvider() as? PlayLogicExtension) ?: return
        // A different item rebinds the view and starts from scratch; the same item that is paused
        // with a matching vid resumes in place instead.
        if (!playController.isPlayingItem(item)) {
            playController.setVideoTabListener(itemView)
            if (playController.videoPageLogic?.getVideoView() != null) {
                // Playback starts only once the page logic has a video view, because binding alone
                // may leave it without one.
                playController.playWithOptions(item, index, needScroll, false)
            }
        } else {
            val player = playController.videoPageLogic
            if (player != null && player.isPaused && player.currentItem != null) {
                val currentItem = player.currentItem
                if (ResUtil.isEqual(currentItem?.videoVid, item?.videoVid)) {
                    player.setUserResumed(true)
                    player.resume()
                }
            }
        }
    }

    override fun startPlay(
        videoPlayCell: VideoPlayCell,
        autoPlay: Boolean,
        showTips: Boolean,
        extraBundle: Bundle?,
        fromVertical: Boolean,
        isNotify: Boolean
    ) {
        val index = videoPlayCell.getDataPosition()
        val playLogic = playLogicProvider()
        // Saved before starting so that playNext on completion advances from the item actually
        // started, not the one that finished earlier.
        playIndex = index
        val playController = playLogic?.getPlayLogicCallback() as? ContainerPlayerController
        // With 5 items, only index 4 counts as last; an empty adapter gives -1, which no data
        // position matches.
        val isLastItem = feedsAdapter.getDataCount() - 1 == index

        // The container controller is told before playback starts, so it can prepare for the end
        // of the list.
        if (isLastItem && playController != null) {
            playController.setPlayMode(index)
        }
        // The shared flag is rewritten on every start, so it is true only while the last item of
        // this list is playing.
        enabled = isLastItem
        super.startPlay(videoPlayCell, autoPlay, showTips, extraBundle, fromVertical, isNotify)
    }

    /**
     * 进入全屏播放页
     */
    private fun playInFullScreen(autoPlay: Boolean, toPlay: Item, position: Int) {
        val playerController = playLogicProvider()?.videoPageLogic as? DetailLayout
            ?: return
        playerController.onBehaviorResume()
        // The current item and position are set before binding so the player reads the new item.
        val info = VideoPlayInfo(null, toPlay, position, getSourceTag(), true, autoPlay, 0, "")
        playLogicProvider()?.bindItem(toPlay)
        playLogicProvider()?.setActiveIndex(position)
        playerController.bindPlayer(info)
        playerController.updatePageType("", false)
    }

    /**
     * 播放列表中的下一个Item
     */
    private fun playNext(autoPlay: Boolean) {
        playIndex++
        val dataCount = feedsAdapter.getDataCount()
        // Out-of-range indices are clamped to the last position, so a later call that increments
        // again still lands past the end and stops; an empty list leaves playIndex at -1.
        if (playIndex < 0 || playIndex >= dataCount) {
            playIndex = dataCount - 1
            return
        }
        val viewController = (playLogicProvider()?.videoPageLogic as? DetailLayout)
            ?: return

        viewController.findListItemView()?.setEnablePlayBtn(true)
        val item = feedsAdapter.getItemAt(playIndex) ?: return
        // 非视频或视频广告时，调用VideoComplete跳出连播
        val adService = Services.get(AdDisplayProvider::class.java)
        // Non-video feed items are skipped when auto-play is blocked; otherwise full screen or a
        // supported ad ends continuous play through doVideoComplete.
        if (isNonVideoItem(item)) {
            if (isAutoPlayBlocked()) {
                // Recursion advances one index per call and stops at the range check above.
                playNext(autoPlay)
                return
            }
            if (viewController.isFullScreen) {
                // In full screen a non-video item cannot be shown, so completion is reported
                // instead of switching pages.
                doVideoComplete()
                return
            } else if (item is IStreamItem) {
                if (adService != null && adService.isSupported(item.orderSource)) {
                    if (autoPlay) {
                        val c = recyclerView.getChildCount()
                        if (c > 0 && playIndex + 1 < dataCount) {
                            recyclerView.getChildAt(c - 1)
                        }
                    }
                    doVideoComplete()
                    return
                }
            }
        }
        // Full screen reuses the page controller; otherwise the matching cell in the list starts
        // playing itself.
        if (viewController.isFullScreen) {
            playInFullScreen(autoPlay, item, playIndex)
        } else {
            startPlayForItem(autoPlay, item)
        }
    }

    /**
     * 将列表上所有匹配的Item都进行播放
     */
    private fun startPlayForItem(autoPlay: Boolean, toPlay: Item): Boolean {
        var play = false
        // Only attached children are scanned, so an item scrolled off screen is not played and
        // false is returned.
        for (i in 0 until recyclerView.getChildCount()) {
            var videoPlayCell: VideoPlayCell? = findVideoItemAt(recyclerView, i)
            val dataItem: KmmBaseFeedsItem? = videoPlayCell?.getDataItem()
            if (videoPlayCell != null && dataItem != null && TextUtils.equals(
                    dataItem.id,
                    toPlay.id
                )
            ) {
                // Manual play stops the current video first; auto-play also needs the network
                // policy to allow it.
                if (!autoPlay) {
                    (playLogicProvider() as? VideoPlayLogic)?.videoPageLogic?.stopPlayVideo()
                }
                if (!autoPlay || VideoAutoPlayPolicy.isAutoPlayNetworkAllowed()) {
                    videoPlayCell.startPlay(false)
                }
                // Set even when the network policy blocked playback, since the cell was found.
                play = true
            }
        }
        return play
    }

    private fun isNonVideoItem(item: Item) = item is IStreamItem && !item.isVideoItem(false)

    override fun playConfig(): FilterCondition? {
        return PlayConfigHelper.getPlayConfig(this)
    }

    private fun isAutoPlayBlocked() = false
}
