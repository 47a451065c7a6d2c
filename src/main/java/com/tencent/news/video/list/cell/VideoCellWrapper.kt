/*
 * Adapts a VideoPlayCell to VideoCellActions by forwarding queries and bindings to the
 * VideoListCell that the provider returns at call time. When the provider returns nothing, calls
 * fall back to null, false or an empty string. Playback listeners are fanned out by
 * dispatchProgress and dispatchStop. clearCache acts only after setActionBarHolder has supplied a
 * holder.
 */
package com.tencent.news.video.list.cell

import android.content.Context
import android.view.View
import com.tencent.news.extension.isTrue
import com.tencent.news.list.action_bar.AbsListActionBarHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.ItemTextBehavior
import com.tencent.news.share.SnapshotProvider
import java.util.LinkedList

/**
 * 保存和外部交互的行为
 *
 * 用于外部交互和内部控制 playcell 的交互
 *
 */
class VideoCellWrapper(
    /**
     * 播放 Cell
     */
    private val cell: VideoPlayCell,
    /**
     * 绑定数据产生出来的一个新的视频列表 cell
     */
    private val cellProvider: () -> VideoListCell?) : VideoCellActions {

    /**
     * 回调
     */
    private val listeners = LinkedList<PlaybackListener>()

    private var actionBarHolder: AbsListActionBarHolder? = null

    /**
     * The provider is called again on every method call, so each call sees the current list cell
     * rather than one captured at construction.
     */
    override fun getShareHelper(): SnapshotProvider? {
        return cellProvider()?.getShareHelper()
    }

    override fun getPosition(): Int? {
        return cellProvider()?.getPosition()
    }

    override fun getItemClickListener(): ItemClickListener? {
        // Returns the list cell itself, which serves as the ItemClickListener.
        return cellProvider()
    }

    override fun isShowing(): Boolean {
        return cellProvider()?.isAutoPlay()?.isTrue() ?: false
    }

    override fun isPlaying(): Boolean {
        return cellProvider()?.isPlayable()?.isTrue() ?: false
    }

    override fun getCellId(): String {
        return cellProvider()?.getCellId() ?: ""
    }

    override fun bindCellData(
        item: Item,
        position: Int,
        channel: String,
        context: Context,
        itemClickListener: ItemClickListener?,
        operationPopWindow: View?) {
        cellProvider()?.bindCell(
            item = item,
            position = position,
            channel = channel,
            context = context,
            itemClickListener = itemClickListener,
            operationPopWindow = operationPopWindow,
            owner = cell.getView()
        )
    }

    override fun bindDetail(
        item: Item?,
        position: Int,
        channel: String,
        title: String) {
        // The video key is the title text that ItemTextBehavior builds for this channel and item,
        // or empty when that is null; the title parameter goes to sectionId.
        cellProvider()?.bindDetailData(
            item = item,
            articleIndex = position,
            channelKey = channel,
            videoKey = ItemTextBehavior().buildTitle(channel, item)?.toString() ?: "",
            videoView = cell,
            sectionId = title)
    }

    override fun setCallback(callback: PlaybackListener) {
        // LinkedList keeps duplicates, so a listener added twice is called twice on each dispatch.
        listeners.add(callback)
    }

    fun setActionBarHolder(holder: AbsListActionBarHolder?) {
        this.actionBarHolder = holder
    }

    override fun setDetailCallback(callback: PlaybackListener) {
        // Only removes the first occurrence of the listener; it adds nothing.
        listeners.remove(callback)
    }

    override fun isDetailPreDealClick(isFullScreen: Boolean): Boolean {
        // Outside full screen this returns false without consulting the cell.
        if (!isFullScreen) {
            return false
        }
        return cellProvider()?.checkCellMatch(cell).isTrue()
    }

    override fun onPreDealClick(isFullScreen: Boolean): Boolean {
        return cellProvider()?.getCellBehavior()?.matches(cell).isTrue()
    }

    override fun setPreDealEnabled(enabled: Boolean) {
        cellProvider()?.getVideoStatus()?.setActionVisible(enabled)
    }

    override fun clearCache() {
        // Looks up the action bar's button operator for key 5 and triggers it only if it is a
        // CellCallback; otherwise nothing happens.
        val callback = actionBarHolder?.getButtonOperator(5) as? CellCallback
        callback?.onCellAction()
    }

    fun dispatchProgress(progress: Float) {
        listeners.forEach {
            it.onProgress(progress)
        }
    }

    fun dispatchStop() {
        listeners.forEach {
            it.onStop()
        }
    }

    override fun onPause() {
        cellProvider()?.release()
    }

    /**
     * 设计给外界使用的回调
     */
    interface PlaybackListener {
        /**
         * 进度
         */
        fun onProgress(progress: Float)

        /**
         * 停止
         */
        fun onStop()
    }
}
