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
    override fun getLayoutId(): Int {
        return ListItemIdsD.smallVideoHorModuleLayout
    }

    override fun canAutoPlay(): Boolean {
        return false
    }

    override fun updateModuleData(item: Item?) {
        itemAdapter?.setData(item?.moduleItemList)
        itemAdapter?.notifyDataSetChanged()
    }

    /**
     * The holder cache is filled with the whole module list before opening, so the opened page can
     * page through the siblings starting at position.
     */
    override fun bindItemData(item: Item, position: Int, isLastTwoItem: Boolean) {
        val shortVideoList = LocalShortVideoList()
        shortVideoList.addItems(baseItem?.moduleItemList)
        ItemHolderCache.getInstance().putHolder(item, shortVideoList)
        shortVideoList.position = position
        RouterFacade.requestForItemChannelType(context, item, channelId, position)
            .putBoolean("key_from_list", true)
            .open()
        // Posts write-back event 17 keyed by the item id so other list views can update this item.
        ListWriteBackEvent.create(17).setKey(item.id).post()
    }
}
