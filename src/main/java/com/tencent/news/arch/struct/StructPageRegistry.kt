/*
 * Finds the StructItemProvider for an Item in a table queried by StructPageCgi class name, then
 * delegates item type, URL, params and page-widget requests to it.
 */
package com.tencent.news.arch.struct

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.renews.network.base.command.TNRequestBuilder

@HighOrderRegister(StructPageCgi::class)
object StructPageRegistry {
    @RegisterTable
    lateinit var classTable: HighOrderRegistry<StructItemProvider>

    init {
        // 按类名查找已注册的 StructPageCgi 实现
        classTable = ObjectHighOrderQuery<StructItemProvider>("com.tencent.news.arch.struct.StructPageCgi") as HighOrderRegistry<StructItemProvider>
    }

    /**
     * Tries the article type first. If nothing is registered for it, takes the first provider in
     * getAll order whose needsStructPage accepts the item, and returns null if none does.
     */
    fun getPageCgi(item: Item): StructItemProvider? {
        val type = item.getArticletype()
        return classTable.find(type)
            ?: classTable.getAll().firstOrNull { it.needsStructPage(item) }
    }

    /**
     * -1 covers a null item, no matching provider, a null query type, or a thrown exception.
     */
    fun getItemType(item: Item?): Int {
        return runCatching {
            item?.let { m ->
                getPageCgi(m)?.getQueryType()
            }
        }.getOrNull() ?: -1
    }

    /**
     * The key is the provider's item URL, so it equals getItemUrl's result.
     */
    fun getItemCacheKey(item: Item?): String? {
        return runCatching {
            item?.let { m ->
                getPageCgi(m)?.getItemUrl(m)
            }
        }.getOrNull()
    }

    fun getItemUrl(item: Item?): String? {
        return runCatching {
            item?.let { m ->
                getPageCgi(m)?.getItemUrl(m)
            }
        }.getOrNull()
    }

    fun getItemParams(type: Int, item: Item?): Map<String, String>? {
        return runCatching {
            item?.let { m ->
                getPageCgi(m)?.buildRequestParams(type, m)
            }
        }.getOrNull()
    }

    /**
     * Exceptions propagate here, and the safe cast turns any non-StructPageWidget result into
     * null.
     */
    fun createItemWidget(type: Int, channel: IChannelModel, item: Item?, builder: TNRequestBuilder<*>, key: String): StructPageWidget? {
        return (
            item?.let { m ->
                getPageCgi(m)?.requestPage(type, channel, m, builder, key)
            }
        ) as? StructPageWidget
    }
}
