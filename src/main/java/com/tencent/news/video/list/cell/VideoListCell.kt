/*
 * A video cell of the video tab list, made mostly of paired setters and getters for its
 * collaborators: status provider, event listener, progress helper, player, cell and cover
 * behaviors, player view and tab data, plus list adapter, item callback and click handler. Being
 * an ItemClickListener, it also takes item clicks. It binds list data through bindCell or detail
 * data through bindDetailData, answers playability, identity, height and play-list queries, and is
 * freed by release.
 */
package com.tencent.news.video.list.cell

import android.content.Context
import android.view.View
import com.tencent.news.kkvideo.detail.sticky.StickyHost
import com.tencent.news.kkvideo.player.VideoDetailNavigator
import com.tencent.news.kkvideo.playlist.PlayQueue
import com.tencent.news.kkvideo.videotab.ChannelAware
import com.tencent.news.kkvideo.videotab.VideoItemClickListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.ui.adapter.CountableAdapter
import com.tencent.news.ui.listitem.ChannelListView
import com.tencent.news.ui.listitem.ItemReplaceListener
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.view.videoextra.list.CollectionEntryLimiter
import com.tencent.news.video.api.PlaybackController
import com.tencent.news.video.api.PlayerProgress
import com.tencent.news.video.api.VideoAdClickHandler
import com.tencent.news.video.api.VideoArticleActionProvider
import com.tencent.news.video.api.VideoItemActionListener
import com.tencent.news.video.list.cell.behavior.CellCondition
import com.tencent.news.video.list.cell.behavior.CoverBehavior

/**
 * 视频tab列表的视频Cell
 */
interface VideoListCell : ItemClickListener, ChannelListView {

    /**
     * 是否处于播放状态, 请注意, 在全屏 / 动画过程中我们认为依旧为播放状态来让他能够响应进度视图
     */
    fun isPlaying(): Boolean

    /**
     * 是否自动播放
     */
    fun isAutoPlay(): Boolean

    /**
     * Paired with getVideoStatus.
     */
    fun setVideoStatus(provider: VideoArticleActionProvider?)

    fun getVideoStatus(): VideoArticleActionProvider?

    fun setVideoEventListener(videoEventListener: VideoItemActionListener?)

    /**
     * Returns the same type that setVideoEventListener accepts.
     */
    fun getVideoPlayerControl(): VideoItemActionListener?

    fun getVideoController(): PlayerProgress?

    /**
     * Paired with getVideoController.
     */
    fun setVideoPlayHelper(videoPlayHelper: PlayerProgress?)

    /**
     * The listener that the cell hands its item clicks to.
     */
    fun setItemClickListener(listener: VideoItemClickListener?)

    fun getShareHelper(): SnapshotProvider?

    fun bindDetailData(item: Item?, articleIndex: Int, channelKey: String, videoKey: String?, videoView: VideoPlayCell?, sectionId: String?)

    /**
     * The item and context are required; the click listener, pop window and owner views may be
     * null.
     */
    fun bindCell(item: Item, position: Int, channel: String, context: Context, itemClickListener: ItemClickListener?, operationPopWindow: View?, owner: View?)

    fun setVideoPlayer(player: PlaybackController?)

    /**
     * Paired with setVideoPlayer.
     */
    fun getVideoPlayer(): PlaybackController?

    /**
     * 设置Cell行为
     */
    fun setCellBehavior(behavior: CellCondition?)

    /**
     * 获取Cell行为
     */
    fun getCellBehavior(): CellCondition?

    /**
     * 广告的点击处理助手
     */
    fun getVideoPlayList(): VideoAdClickHandler?

    /**
     * 视频Cell的播放行为
     */
    fun getCellPlayBehavior(): CoverBehavior?

    fun setCellPlayBehavior(behavior: CoverBehavior?)

    /**
     * 检查Cell是否可播放, Cell可进入播放区域后是可播放的
     */
    fun isPlayable(): Boolean

    /**
     *  设置该Cell的播放时所在的父级类型
     */
    fun setPlayPage(playPage: String?)

    fun getVideoTabData(): ChannelAware?

    /**
     * 设置用于请求相关视频的typeID
     */
    fun setVideoTabDataOf(data: ChannelAware?)

    /**
     * Same signature as VideoCellActions.getCellId, a non-null String.
     */
    fun getCellId(): String

    /**
     * 检查两个Cell是否是同一个
     */
    fun checkCellMatch(videoView: VideoPlayCell): Boolean

    /**
     * 释放CELL
     */
    fun release()

    /**
     * Nullable, with the same signature as VideoCellActions.getPosition.
     */
    fun getPosition(): Int?
    fun getCellHeight(item: Item?): Int
    fun getPlayListFor(item: Item?, position: String?, sectionId: Int): PlayQueue<Item>?
    fun setSortIndex(sortIndex: Int?)
    /**
     * Returns a non-null PageShowLimiter.
     */
    fun getVideoExtraView(): CollectionEntryLimiter.PageShowLimiter

    fun getStickyHeader(): StickyHost?

    fun getPlayerView(): VideoDetailNavigator?

    fun setPlayerView(playerView: VideoDetailNavigator?)

    /**
     * This and the next two setters take the list-level collaborators; each accepts null.
     */
    fun setListAdapter(adapter: CountableAdapter?)
    fun setItemCallback(itemCallback: ItemReplaceListener?)
    fun setListItemClickHandler(handler: ListItemHost?)
}
