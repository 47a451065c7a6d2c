/*
 * Connects the HippyListApi list contract to HippyCellEngine2 and the cell view-holder classes.
 * Event posting and the enabled check go straight to the engine, holder creation goes to
 * HippyCellViewHolderFactory, and binding wraps the Item in a HippyCellItemModel.
 */
package com.tencent.news.hippy.ui.cell

import android.content.Context

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.ui.HippyListApi
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service
class HippyCellService : HippyListApi {

    override fun sendNativeEvent(eventName: String, data: HippyMap) {
        HippyCellEngine2.postEvent(eventName, data)
    }

    override fun isCellEnabled(): Boolean {
        return HippyCellEngine2.isEngineReady()
    }

    override fun bindItem(holder: BaseViewHolder<*>, item: Item) {
        // Holders of any other type are skipped without binding, so a mismatched holder never
        // causes a cast failure.
        val myHolder = holder as? HippyCellContainerViewHolder ?: return
        myHolder.bindCell(HippyCellItemModel(item))
    }

    override fun createViewHolder(context: Context, viewType: Int): BaseViewHolder<*> {
        return HippyCellViewHolderFactory().prepareViewHolder(context, viewType)
    }
}
