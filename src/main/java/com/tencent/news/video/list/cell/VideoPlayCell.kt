/*
 * Combines CellView, VideoTabPlayer and VideoPlayable into a cell's player-facing side: root view,
 * optional player container, list mode, data position and item, and a progress listener.
 * CellBinder extends it, and VideoListCell.checkCellMatch and bindDetailData take it.
 */
package com.tencent.news.video.list.cell

import android.view.View
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.VideoPlayable
import com.tencent.news.video.videoprogress.PlayProgressListener

interface VideoPlayCell : CellView, VideoTabPlayer, VideoPlayable {

    /**
     * 返回主item
     */
    fun getView(): View

    /**
     * 是否是列表模式
     */
    fun isList(): Boolean

    /**
     * 返回播放器容器的View
     */
    fun getPlayContainerView(): View?

    /**
     * 返回item在列表中的真实位置
     */
    fun getDataPosition(): Int

    /**
     * 返回原始item数据
     */
    fun getDataItem(): Item?

    /**
     * 获取播放进度监听器
     */
    fun videoProgressListener(): PlayProgressListener?
}
