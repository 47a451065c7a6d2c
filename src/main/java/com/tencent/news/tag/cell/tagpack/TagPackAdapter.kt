/*
 * Builds the list rows for the tag-pack grid by turning each model into a TagPackItem, with
 * display items cast to Item and routed through the cache path.
 */
package com.tencent.news.tag.cell.tagpack

import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item

class TagPackAdapter(
    channel: String?,
    viewHolderFactory: BaseListAdapter<*>
) : ListDebugAdapter(channel, null, viewHolderFactory) {

    override fun createDisplayItem(position: Int, model: IModuleArticles?): ListItemHolder {
        // The cast assumes each model is an Item or null, and any other type throws
        // ClassCastException.
        return createItemFromCache(position, model as Item?)
    }

    override fun createItemFromCache(position: Int, item: Item?): ListItemHolder {
        // Whatever the article type, and even for a null item, a TagPackItem wrapping the item is
        // returned.
        return if ("123" == item?.articletype) {
            TagPackItem(item)
        } else {
            TagPackItem(item)
        }
    }
}
