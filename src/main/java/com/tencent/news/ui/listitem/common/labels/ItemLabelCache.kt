/*
 * Builds left-bottom labels through the registry and keeps a one-shot cache keyed by entity. A
 * background preload can then hand its result to the next foreground request for the same entity.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.model.pojo.label.ItemLabelEntityMapper
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

/**
 * ItemLabel 的核心构建缓存中心。
 *
 * 负责 UI 标签的生成、预热及缓存管理。
 */
object ItemLabelCache {

    @JvmField
    val cache = ConcurrentHashMap<ItemLabelEntity, List<ListItemLeftBottomLabel>>()

    /**
     * 获取标签。
     *
     * 若缓存中已有预热结果，则移除该条目并直接返回；否则重新计算，
     * 并在非 DSL 且开关开启时写入缓存。
     */
    @JvmStatic
    fun getLabels(entity: ItemLabelEntity, channel: String?, appearOrder: Int?): List<ListItemLeftBottomLabel> {
        // A hit is removed, so each cached result is served only once. Channel and order are not
        // part of the key, so a result preloaded with order 0 is returned for any order.
        cache.remove(entity)?.let { return it }
        val labels = ItemLeftBottomLabelRegistry.collectLabels(entity, channel, appearOrder)
        if (!entity.isDsl && ConfigSwitchUtil.useTlCacheOnlyResetFail) {
            cache[entity] = labels
        }
        return labels
    }

    @JvmStatic
    fun preload(item: Item, channel: String) {
        SchedulerDispatch.postToComputePool({
            buildAndCache(item, channel)
        }, "preload_item_labels")
    }

    private fun buildAndCache(item: Item, channel: String) {
        // If the mapper returns null, this throws on the pool thread.
        val entity = ItemLabelEntityMapper.preMap(item)!!
        getLabels(entity, channel, 0)
    }
}
