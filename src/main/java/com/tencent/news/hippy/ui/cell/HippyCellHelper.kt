/*
 * Decides whether a list item is drawn as a Hippy cell, reading DynamicCellMappingConfig from
 * WuWeiConfigs and answering false when that config is absent. It also turns list events (status
 * changes, data updates, deletions, refreshes) into HippyMaps tagged with a wormhole id and posts
 * them through HippyCellEngine2.postEventArray. Those posts are lost if the engine has not been
 * created. newCellContainer builds the container view that hosts a cell.
 */
package com.tencent.news.hippy.ui.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting
import androidx.core.view.children

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.utils.ArgumentUtils
import com.tencent.news.config.wuwei.WuWeiConfigs
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hippy.config.wuwei.DynamicCellMappingConfig
import com.tencent.news.hippy.framework.utils.HippyDebugFlags
import com.tencent.news.hippy.list.putWormholeId
import com.tencent.news.hippy.ui.cell.biz.VideoPlayBehavior
import com.tencent.news.hippy.ui.view.QNCellView
import com.tencent.news.model.pojo.Item
import com.tencent.news.skin.SkinHelper
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.ui.mainchannel.event.ChannelListRefreshEvent

object HippyCellHelper {

    @VisibleForTesting
    fun shouldUseHippyCell(item: Any?): Boolean {
        // Only Item qualifies, and the debug disable flag wins over the config.
        if (item is Item) {
            if (HippyDebugFlags.isHippyCellDisabled()) {
                return false
            }
            return isHippyCellSupported(item)
        }
        return false
    }

    @VisibleForTesting
    fun shouldShowLoadingOnReuse(picShowType: Int): Boolean {
        return WuWeiConfigs.getConfig(DynamicCellMappingConfig::class.java)
            ?.showLoadingWhenReuse(picShowType)
            ?: false
    }

    @VisibleForTesting
    fun isSpecialRenderItem(item: Any?): Boolean {
        // True only when cellRenderType is exactly 1; non-Items give false.
        val targetItem = item as? Item ?: return false
        return 1 == targetItem.cellRenderType
    }

    @VisibleForTesting
    fun isHippyCellSupported(item: Any?): Boolean {
        val targetItem = item as? Item ?: return false
        return WuWeiConfigs.getConfig(DynamicCellMappingConfig::class.java)
            ?.supportHippyCell(targetItem.picShowType)
            ?: false
    }

    // Only direct children of the root are checked.
    fun findQNCellView(root: View?): QNCellView? {
        // A null root or any non-ViewGroup gives null.
        if (root !is ViewGroup) {
            return null
        }
        for (child in root.children) {
            if (child is QNCellView) {
                return child
            }
        }
        return null
    }

    fun notifyCellStatusChanged(wormholeId: String?, cellStatus: String?) {
        // A null wormhole id sends nothing; a null cellStatus is still pushed.
        if (wormholeId == null) return
        val data = HippyMap().apply {
            this.putWormholeId(wormholeId)
            pushString("cellStatus", cellStatus)
        }
        HippyCellEngine2.postEventArray("cellStatusChanged", data)
    }

    fun notifyDataUpdated(item: NewsListItem?, wormholeId: String) {
        // The id sits beside the "data" entry produced by buildHippyMap, not inside the item map.
        val data = buildHippyMap(item).apply {
            this.putWormholeId(wormholeId)
        }
        HippyCellEngine2.postEventArray("Wormhole.dataUpdated", data)
    }

    fun notifyDataDeleted(wormholeId: String) {
        val data = HippyMap().apply {
            this.putWormholeId(wormholeId)
        }
        HippyCellEngine2.postEventArray("Wormhole.dataDeleted", data)
    }

    fun notifyListRefresh(wormholeId: String?, event: ChannelListRefreshEvent) {
        if (wormholeId == null) return
        // The event name is always "listOnRefresh"; only the type varies, taken from the event's
        // mQueryType.
        val data = HippyMap().apply {
            this.putWormholeId(wormholeId)
            pushString("event", "listOnRefresh")
            pushString("type", event.mQueryType)
        }
        HippyCellEngine2.postEventArray("Wormhole.event", data)
    }

    fun buildHippyMap(newsListItem: NewsListItem?): HippyMap {
        // The item is serialized with toJsonSafe and parsed back into a map; channel, its show
        // type and the skin flag are then added into that same map before it is nested under
        // "data".
        val itemMap = ArgumentUtils.parseToMap(ItemClassifier.toJsonSafe(newsListItem?.item))
        itemMap.pushString("hippyChannel", newsListItem?.channel)
        itemMap.pushInt(
            "hippyChannelShowType",
            ChannelDataHelper.getChannelShowType(newsListItem?.channel)
        )
        itemMap.pushBoolean(
            "disableSkin",
            SkinHelper.isSkinDisabled(newsListItem?.getDecoration()?.getContext())
        )
        return HippyMap().apply {
            pushMap("data", itemMap)
        }
    }

    fun newCellContainer(context: Context): View {
        // The tag holds a VideoPlayBehavior bound to this container, so code holding the view can
        // reach its playback behavior.
        return HippyCellContainer(context).also {
            it.tag = VideoPlayBehavior(it)
        }
    }
}
