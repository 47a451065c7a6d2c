/*
 * Holds the season-selection state for an IP module: the current ArticleModuleItem, an optional
 * selected item, the selected index and the season options. updateSeasons rebuilds the options
 * from a map and picks the index whose key equals currentInfo.moduleName. It then reports that
 * index to every registered listener. getCurrentItem derives an Item from baseItem with IpInfo
 * taken from currentInfo.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem
import com.tencent.news.kkvideo.detail.longvideo.pojo.SeasonChannel
import com.tencent.news.kkvideo.detail.longvideo.pojo.SeasonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.video.IpInfo

class IpSeasonModel(private val baseItem: Item, private var currentInfo: ArticleModuleItem, private var selectedItem: Item? = null) : IpCurrentItemProvider {
    private val seasonOptions: ArrayList<SeasonChannel> = arrayListOf()
    private val selectionListeners: ArrayList<(Int) -> Unit> = arrayListOf()
    private var selectedIndex: Int = 0


    override fun getCurrentItem(): Item? {
        // A fresh IpInfo is built on each call from currentInfo, so the result reflects the latest
        // setIpInfo.
        val item = baseItem.clone()
        val ipInfo = IpInfo()
        ipInfo.ipId = currentInfo.moduleTitle
        ipInfo.seasonId = currentInfo.moduleName
        ipInfo.spId = currentInfo.moduleKey
        item.ipInfo = ipInfo
        return item
    }

    fun addSelectionListener(l: (Int) -> Unit) {
        selectionListeners.add(l)
    }

    fun getSeasonOptions() = seasonOptions

    fun getIpInfo() = currentInfo

    fun getSelectedItem() = selectedItem

    fun getSelectedIndex() = selectedIndex

    fun isSelectedSeasonValid(): Boolean {
        // A module that is not expanded always counts as valid; an expanded one is valid only when
        // moduleTag matches the id of its item.
        if (!currentInfo.expanded) return true

        val mergedId = currentInfo.moduleTag
        val target = currentInfo.item.id
        if (!ItemClassifier.isSameIdNoLimit(mergedId, target)) return false
        return true
    }

    fun isSameSp(a: ArticleModuleItem): Boolean {
        // Compares moduleKey, the same field getCurrentItem uses as spId.
        return a.moduleKey == currentInfo.moduleKey
    }

    fun setIpInfo(a: ArticleModuleItem) {
        // This neither notifies listeners nor recomputes selectedIndex; that happens only through
        // updateSeasons or setSelectedIndex.
        currentInfo = a
    }

    fun setSelectedItem(item: Item?) {
        this.selectedItem = item
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
        // Listeners run in the order they were added, on every call, even when the index has not
        // changed.
        selectionListeners.forEach { it.invoke(index) }
    }

    fun updateSeasons(seasons: Map<String, SeasonData>) {
        seasonOptions.clear()
        // A null seasonName becomes an empty label; the options follow the map's iteration order.
        seasons.forEach { seasonOptions.add(SeasonChannel(it.key, it.value.seasonName ?: "")) }

        // This local shadows the field and stays 0 when no key matches. For example, with keys a,
        // b, c and moduleName "b", it becomes 1.
        var selectedIndex = 0
        seasonOptions.forEachIndexed { index, value ->
            if (value.key == currentInfo.moduleName) {
                selectedIndex = index
            }
        }

        // Listeners are notified even when the map is empty, with index 0.
        setSelectedIndex(selectedIndex)
    }
}
