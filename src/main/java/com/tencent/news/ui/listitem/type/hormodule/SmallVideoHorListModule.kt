/*
 * A horizontal small-video module with autoplay off that fills its adapter from the item's
 * moduleItemList and opens a detail page for a chosen entry. goDetail builds a local short-video
 * list from the module's entries, caches it against the chosen item, routes to that item's channel
 * page, and then posts a list write-back event keyed by the item's id.
 */
package com.tencent.news.ui.listitem.type.hormodule

import android.content.Context
import androidx.annotation.LayoutRes
import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache
import com.tencent.news.kkvideo.shortvideo.LocalShortVideoList
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade

class SmallVideoHorListModule(context: Context) : NewsListItemSmallVideoHorModule(context) {

    @LayoutRes
    override fun getLayoutRes(): Int {
        return ListItemIdsD.smallVideoHorModuleLayout
    }

    override val isModuleAutoPlay: Boolean
        get() = false

    override fun updateAdapterData(item: Item?) {
        getAdapter()?.setData(item?.moduleItemList)
        getAdapter()?.notifyDataSetChanged()
    }

    override fun goDetail(item: Item, position: Int, useTranslateAnim: Boolean) {
        val shortVideoList = LocalShortVideoList()
        // this.item is the whole module, while item is the chosen entry.
        shortVideoList.addItems(this.item?.moduleItemList)
        ItemHolderCache.getInstance().putHolder(item, shortVideoList)
        // The list's position stream starts at the opened entry.
        shortVideoList.removeItemAt(position)
        RouterFacade.requestForItemChannelType(context, item, channelId, position)
            .putBoolean("key_from_list", true)
            .open()
        ListWriteBackEvent.create(17).setKey(item.id).post()
    }
}
