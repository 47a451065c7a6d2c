/*
 * Top-level helpers, exposed to Java as VideoListUtils, that decide whether a list video is
 * already playing and route taps and play requests. handleVideoClick is the main path. When the
 * context is a DataStore, it looks up the page's player and either resumes a paused copy of the
 * same video or asks wannaPlayVideo to start it. It then opens the detail page in every case.
 * wannaPlayVideo prefers the action listener over the play callback. isSameVideo and
 * isDifferentFromCurrent compare items by VideoItemUtils.getItemId.
 */
@file:JvmName("VideoListUtils")

package com.tencent.news.kkvideo.videotab

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.tencent.news.basebiz.DataStore
import com.tencent.news.config.PageArea
import com.tencent.news.kkvideo.VideoPlayUtils
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.detail.VideoDetailLauncher
import com.tencent.news.kkvideo.detail.controller.VideoDetailController
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils
import com.tencent.news.kkvideo.player.VideoDetailNavigator
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.adapter.CountableAdapter
import com.tencent.news.ui.listitem.VideoPlayCallback
import com.tencent.news.video.api.VideoItemActionListener
import com.tencent.news.video.list.cell.ItemClickListener
import com.tencent.news.video.list.cell.VideoListCell
import com.tencent.news.video.list.cell.VideoPlayCell

/**
 * 判断要播放的视频是不是当前正在播放的视频
 */
public fun isDifferentFromCurrent(
    currentPlayer: VideoPlayer?,
    wannaPlay: Item?
): Boolean {
    // A null on either side makes isSameVideo false, so with no player or no current item this
    // reports a difference.
    return !isSameVideo(wannaPlay, currentPlayer?.currentItem)
}

public fun asVideoCell(listener: CanInterceptListener?): ItemClickListener? {
    // Returns null instead of throwing when the listener is not an ItemClickListener.
    return listener as? ItemClickListener
}


/**
 * 判断两个Item是否是同一个视频
 */
public fun isSameVideo(item1: Item?, item2: Item?): Boolean {
    // Two null items count as different, not as the same video.
    if (item1 == null || item2 == null) return false
    return TextUtils.equals(VideoItemUtils.getItemId(item1), VideoItemUtils.getItemId(item2))
}

public fun startPlayFromCell(
    channel: String,
    item: Item?,
    cell: VideoPlayCell?,
    detailController: VideoDetailController?,
    @PageArea pageArea: String,
    autoPlay: Boolean
) {
    detailController?.showVideoDetail(cell, item, "", autoPlay)
}

public fun notifyCellClick(view: View?, listener: ItemClickListener, item: Item, position: Int) {
    listener.onItemClick(view, position, item)
}


public fun wannaPlayVideo(
    actionListener: VideoItemActionListener?,
    playCallback: VideoPlayCallback?,
    tabPlayer: VideoTabPlayer?,
    adapter: CountableAdapter?,
    item: Item?,
    position: Int,
    isFromResume: Boolean,
    needDelay: Boolean,
) {
    // The action listener wins when both are present; needDelay reaches only that branch, since
    // the play callback takes no delay flag.
    if (actionListener != null) {
        actionListener.onItemAction(tabPlayer, item, position, false, isFromResume, needDelay)
    } else {
        playCallback?.onWannaPlayVideo(tabPlayer, item, position, false, isFromResume)
    }
}

public fun playCellVideo(cell: VideoListCell?, playCell: VideoPlayCell?) {
    // When the cell has a player, playCell must be non-null or the !! throws; a null cell or
    // player does nothing.
    cell?.getVideoPlayer()?.startPlay(playCell!!, false, false, null, false, true)
}

/**
 * 点击了视频  如果正在播放 则直接进入详情页的混频视频播放器， 如果是暂停了 则继续播放
 */
fun handleVideoClick(
    context: Context?,
    actionListener: VideoItemActionListener?,
    playCallback: VideoPlayCallback?,
    tabPlayer: VideoTabPlayer?,
    adapter: CountableAdapter?,
    item: Item,
    position: Int,
    channel: String?,
    navigator: VideoDetailNavigator?,
    fromPage: String?,
    autoPlayAction: Int, extra: String?
) {
    if (context is DataStore) {
        val videoPlayer = VideoPlayUtils.getVideoPlayer(context)
        if (videoPlayer != null) {
            // Matching here is by videoVid, not getItemId. If the player is already playing this
            // vid, nothing is started and the click only opens the detail page.
            val sameVideo = videoPlayer.isPlaying && videoPlayer.currentItem != null &&
                TextUtils.equals(videoPlayer.currentItem?.videoVid, item.videoVid)
            if (!sameVideo) {
                // Paused on the same vid means resume instead of restart. Example: player paused
                // on vid A, tap item A gives startPlay(true); tap item B goes to wannaPlayVideo.
                if (videoPlayer.isPaused && videoPlayer.currentItem != null &&
                    TextUtils.equals(videoPlayer.currentItem?.videoVid ?: null, item.videoVid)
                ) {
                    videoPlayer.startPlay(true)
                } else {
                    // Called with isFromResume false and needDelay true.
                    wannaPlayVideo(actionListener, playCallback, tabPlayer, adapter, item, position, false, true)
                }
            }
        }
    }
    // Runs on every path, including when the context is not a DataStore or no player is found.
    VideoDetailLauncher.openVideoDetail(
        context,
        item,
        "",
        position,
        fromPage,
        channel,
        navigator,
        autoPlayAction,
        true,
        false, extra
    )
}
