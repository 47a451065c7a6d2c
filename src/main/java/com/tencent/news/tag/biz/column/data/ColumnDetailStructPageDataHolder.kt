/*
 * Builds the column detail page data from the launching intent, after the base holder has parsed
 * it. It resolves the tag info and the detail item and stores both on the holder. An item carrying
 * the marker id is given the tag id and filled with column data from the ColumnInfoApi service.
 * The VIP state is sent before the item is stored.
 */
package com.tencent.news.tag.biz.column.data

import android.content.Intent

import com.tencent.news.arch.struct.loader.StructPageDataHolder
import com.tencent.news.core.list.model.KmmColumnAttr
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.setString119
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tag.biz.column.helper.ColumnVipHelper
import com.tencent.news.tag.loader.TagItemLoader
import com.tencent.news.vip.api.interfaces.ColumnInfoApi

/**
 * 订阅Detail页面专用数据。
 */
open class ColumnDetailStructPageDataHolder : StructPageDataHolder() {
    companion object {
        /**
         * 订阅Detail标识
         */
        const val FROM_HIPPY_ID = "NEWSJUMP_123"
    }

    private fun compactColumnTagInfo(intent: Intent) {
        val tagInfoItem = TagItemLoader.resolveTagInfoItem(this, intent)
        this.setTagInfoItem(tagInfoItem)
        this.setString119(tagInfoItem.id)
        val item = TagItemLoader.resolveItem(this)
        // With the marker id NEWSJUMP_123 and a tag id T, the item's id becomes T before column
        // info is requested for T.
        if(item.id == FROM_HIPPY_ID){
            item.setId(tagInfoItem.id)
            if (!ColumnInfoApi::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // If the service or the column info is null, the item keeps only its new id. Otherwise
            // it gets a fresh column attr, the content type and a hot event whose cms id is read
            // after setId.
            Services.get(ColumnInfoApi::class.java, "_default_impl_", null)?.getColumnInfo(tagInfoItem.id)?.let { column->
                item.getTagInfoItem()?.columnAttr= KmmColumnAttr()
                item.getTagInfoItem()?.columnContentType = column.columnContentType
                item.hotEvent = HotEvent().apply { setCmsId(item.id) }
            }

        }
        // This runs for every item, whether or not it had the marker id.
        ColumnVipHelper.notifyVipState(item)
        this.setDetailItem(item)
    }

    /**
     * The base parsing must run first, because the column data is resolved afterwards from the
     * same intent.
     */
    override fun doParser(intent: Intent) {
        super.doParser(intent)
        compactColumnTagInfo(intent)
    }

}
