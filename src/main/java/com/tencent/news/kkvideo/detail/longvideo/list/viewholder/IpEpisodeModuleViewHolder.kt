/*
 * Episode module for the IP detail page, built on EpisodeModuleViewHolder with
 * CurrentEpisodeHolder data. It reads the IP season model and a LongVideoListener from services
 * once, at construction. It also sets up preloading for its play list. The current index is taken
 * from the expanded module's tag. The selected item is tracked in the season model so that a
 * holder update counts as changed only when the selected video itself differs.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.detail.longvideo.LongVideoListener
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.ip.IpSeasonModel
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.CurrentEpisodeHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoBaseHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.video.preload.PreloadPage
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class IpEpisodeModuleViewHolder(
    view: View,
    params: LongVideoPageParams
) : EpisodeModuleViewHolder<CurrentEpisodeHolder>(view, params) {

    /**
     * Read once at construction. When it is null, buildItemList always returns index 0 and
     * updateIpContent always reports no change.
     */
    private var ipInfo: IpSeasonModel? = services.ipController
    private var expandListener: LongVideoListener? = services.getService(LongVideoListener::class.java)

    init {
        // Both extraView and playList are nullable, so the click listener and the preloader are
        // attached only when those views exist.
        extraView?.setOnClickListener { onExpandClicked(this, it) }
        playList?.setPreloadManager(
            PreloadPage(
                recyclerView,
                adapter,
                { adapter.getData() },
                "IpDetail",
                3
            )
        )
    }

    /**
     * If moduleItem is null or not expanded, the index stays 0. Otherwise the whole list is
     * scanned and the last match wins: for ids [a, b, a] with moduleTag matching a, the result is
     * 2.
     */
    override fun buildItemList(items: List<Item>): SeriesPlayInfo {
        val moduleItem = ipInfo?.getIpInfo()
        // 多个匹配时取最后一个
        var currentIndex = 0
        if (moduleItem?.expanded == true) {
            for ((index, item) in items.withIndex()) {
                if (ItemClassifier.isSameIdNoLimit(moduleItem.moduleTag, item.id)) {
                    currentIndex = index
                }
            }
        }
        return SeriesPlayInfo(currentIndex)
    }

    override fun isHolderChanged(
        old: CurrentEpisodeHolder?,
        new: CurrentEpisodeHolder
    ): Boolean {
        return updateIpContent(old, new)
    }

    private fun updateIpContent(
        oldHolder: CurrentEpisodeHolder?,
        newHolder: CurrentEpisodeHolder
    ): Boolean {
        var isVideoChanged = false
        // A change only counts when the base check reports a new holder. Otherwise this returns
        // false.
        if (super.isHolderChanged(oldHolder, newHolder)) {
            // 判断当前选中视频是否变化
            isVideoChanged = ipInfo?.getSelectedItem() != newHolder.getItem()
        }
        // The selected item is written even when no change is reported, so the next comparison
        // runs against the latest holder's item.
        ipInfo?.setSelectedItem(newHolder.getItem())
        return isVideoChanged
    }

    companion object {
        /**
         * Passes the bound holder's module subtitle, or null if nothing is bound yet, to the
         * listener fetched at construction.
         */
        private fun onExpandClicked(holder: IpEpisodeModuleViewHolder, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            holder.expandListener?.onEpisodeSelected(holder.boundHolder?.getModuleSubtitle())

            // 点击上报
            BeaconEventBuilder("current_expand_click").report()

            // Closes the EventCollector click pair that was opened before the listener call and
            // the report.
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
