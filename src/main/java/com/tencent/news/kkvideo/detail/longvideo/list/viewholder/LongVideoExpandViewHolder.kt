/*
 * Displays the header of an episode module with an expand control that opens the full playlist.
 * The init block takes shared objects from services: the current-vid string holder, the TV state
 * and the playlist listener. It also wires the expand view's click to send the module subtitle to
 * that listener. Both bind entry points go through bindExpandItem, which runs the base binding and
 * then sets the title. The list position is located against the vid in the string holder.
 * isHolderChanged keeps the TV state's current item in sync with the most recently bound holder.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.MutableStringHolder
import com.tencent.news.kkvideo.detail.longvideo.PlaylistListener
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoBaseHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoDualBehaviorHolder
import com.tencent.news.kkvideo.detail.longvideo.tv.TvLongVideoState
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.res.ResIds
import com.tencent.news.utils.LongVideoPositionHelper
import com.tencent.news.utils.view.ViewUtils

class LongVideoExpandViewHolder(view: View, params: LongVideoPageParams) : EpisodeModuleViewHolder<LongVideoDualBehaviorHolder>(view, params) {
    private lateinit var titleView: TextView
    private var episodeData: MutableStringHolder? = null
    private var expandListener: PlaylistListener? = null
    private var tvModule: TvLongVideoState? = null

    init {
        titleView = findChildView(ResIds.expandTitle, view)
        episodeData = services.stringHolder
        tvModule = services.tvService
        expandListener = services.detailHelper
        // The expand view is registered for element reporting once at construction. It is not
        // registered again on each bind.
        ElementReporter.Builder().setElementWithId(extraView, "em_expand").report()
        val expandView = extraView
        expandView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClickedBefore(v)
                expandListener?.onPlaylistTitle(boundHolder?.getModuleSubtitle())
                BeaconEventBuilder("current_expand_click").report()
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v)
            }
        })
    }

    /**
     * The item must be a LongVideoDualBehaviorHolder, or the cast throws.
     */
    override fun onBindContent(item: ListItemHolder) {
        bindExpandItem(item as LongVideoDualBehaviorHolder)
    }

    override fun bindData(data: LongVideoDualBehaviorHolder) {
        bindExpandItem(data)
    }

    override fun buildItemList(items: List<Item>): SeriesPlayInfo {
        // When the string holder is absent, the vid is null.
        return LongVideoPositionHelper.locateVideoPosition(items, tvModule, vid = if (episodeData != null) episodeData!!.value else null, matchData = services.tvModelService?.getMatchDataList())
    }

    /**
     * Returns true only when the holders differ and the TV state's item differs from the new item.
     * It writes the new item into the TV state even when it returns false. Example: the same
     * holder bound twice returns false and leaves the item unchanged. With no TV state, the new
     * item is compared against null.
     */
    fun checkAndUpdateSelection(oldData: LongVideoDualBehaviorHolder?, newData: LongVideoDualBehaviorHolder): Boolean {
        val result = (newData != oldData && tvModule?.item != newData.getItem())
        tvModule?.item = newData.getItem()
        return result
    }

    override fun isHolderChanged(old: LongVideoDualBehaviorHolder?, new: LongVideoDualBehaviorHolder): Boolean {
        return checkAndUpdateSelection(old, new)
    }

    fun bindExpandItem(item: LongVideoDualBehaviorHolder) {
        // Calls the base class's bindData directly. Calling this class's override instead would
        // loop back into bindExpandItem.
        super.bindData(item)
        ViewUtils.setTextValue(titleView, NewsModuleConfig.getActionBarTitle(item.getItem()))
    }
}
