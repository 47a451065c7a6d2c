/*
 * Actions a video cell exposes through ButtonContext: binding list or detail data, pausing,
 * pre-deal click checks with force defaulting to false, and separate list and detail playback
 * listeners. It also provides a share helper and state queries such as cell id, showing, playing
 * and a nullable position. VideoCellPresenter.setBridge receives an implementation of it.
 */
package com.tencent.news.video.list.cell

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.superbutton.context.ButtonContext

interface VideoCellActions : ButtonContext {
    fun setCallback(callback: VideoCellWrapper.PlaybackListener)
    fun bindCellData(item: Item, position: Int, channelKey: String, ctx: Context, itemClickListener: ItemClickListener?, view: View?)
    fun onPause()
    fun onPreDealClick(force: Boolean = false): Boolean
    fun setDetailCallback(callback: VideoCellWrapper.PlaybackListener)
    fun getShareHelper(): SnapshotProvider?
    fun setPreDealEnabled(predealEnabled: Boolean)
    fun getItemClickListener(): ItemClickListener?
    fun getCellId(): String
    fun isShowing(): Boolean
    fun clearCache()
    fun getPosition(): Int?
    fun bindDetail(item: Item?, articleIndex: Int, channelKey: String, videoKey: String)

    fun isPlaying(): Boolean
    fun isDetailPreDealClick(force: Boolean = false): Boolean
}
