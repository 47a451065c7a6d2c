/*
 * Holds ad items per column ID in memory behind one platform lock, and keeps the raw ad order JSON
 * in app storage under a single key. Each lookup first wipes memory and storage if the day has
 * changed. It then reads storage once per instance and hands non-empty JSON to onLoaded. Disk
 * writes run on the task runner, while addItem fills the column lists.
 */
package com.tencent.news.core.tads.detail

import com.tencent.news.core.platform.api.taskRunner
import com.tencent.news.core.extension.clearIfNewDay
import com.tencent.news.core.platform.PlatformLock
import com.tencent.news.core.platform.api.appStorage
import com.tencent.news.core.platform.isEmptyJson
import com.tencent.news.core.platform.withLock
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.getAdLoid
import com.tencent.news.core.tads.model.getAdOrder

/**
 * 按栏目ID管理广告数据并提供磁盘持久化及自然日缓存清理。
 *
 * 封装了：
 * - ColumnItems 映射（按栏目ID存储广告条目列表）
 * - 自然日自动清理
 * - 磁盘持久化（查询时按需从磁盘加载缓存数据）
 *
 * @param onLoaded 从磁盘读取到非空的广告订单JSON时调用，传入该JSON字符串。
 * @param logSink 用于输出日志的回调，第一个参数为日志内容，第二个参数为 [log] 的 sync 标记。
 */
class AdItemColumnMap(
    private val onLoaded: (String) -> Unit,
    private val logSink: (String, Boolean) -> Unit,
) {
    private val lock = PlatformLock()
    /**
     * getOrCreateColumn hands out this live list, not a copy.
     */
    private val columnItems = mutableMapOf<String, MutableList<IKmmAdFeedsItem>>()
    private var initialized: Boolean = false

    /**
     * 获取或创建指定栏目的广告列表，不存在时自动初始化。
     */
    fun getOrCreateColumn(columnId: String): MutableList<IKmmAdFeedsItem> = lock.withLock {
        columnItems.getOrPut(columnId) { mutableListOf() }
    }

    /**
     * 是否为空——没有任何栏目广告数据。
     */
    fun isEmpty(): Boolean = lock.withLock { columnItems.isEmpty() }

    /**
     * 清空所有内存和磁盘缓存。
     */
    fun clearAll() = lock.withLock {
        columnItems.clear()
        // An empty string is what loadFromDisk later treats as no cached data.
        appStorage.put(AD_BANNER_NAME, "order_json", "")
        log("清空内存及磁盘数据", false)
    }

    /**
     * 更新banner到磁盘缓存。
     */
    fun updateToDisk(adListJson: String?) {
        taskRunner.run {
            val adListJson = adListJson.orEmpty()
            // This runs before the put, so a new day's data is written after the old cache is
            // wiped instead of being erased by it.
            clearOnDayChange()
            appStorage.put(AD_BANNER_NAME, "order_json", adListJson)
            log("新数据同步到磁盘")
        }
    }

    /**
     * 将广告项添加到指定栏目的列表中。
     */
    fun addItem(columnId: String, item: IKmmAdFeedsItem) =
        lock.withLock {
            getOrCreateColumn(columnId).add(item)
            log("新增：[$columnId] $item")
        }

    /**
     * 在指定栏目的广告列表中查找 loid 匹配的广告项。
     */
    fun findByAdLoid(columnId: String?, oid: Int): IKmmAdFeedsItem? =
        if (columnId.isNullOrEmpty()) null
        else lock.withLock {
            // The day check comes first, so the disk load below never revives data from a previous
            // day.
            clearOnDayChange()
            loadFromDisk()
            getOrCreateColumn(columnId).firstOrNull { it.getAdOrder()?.getAdLoid() == oid }
        }

    /**
     * 重新加载缓存。
     */
    fun loadFromDisk() {
        if (initialized)
            return
        // Columns already filled in memory count as loaded, so storage is not read.
        if (columnItems.isEmpty()
            .not()
        ) {
            initialized = true
            return
        }

        val adListJson = appStorage.get(AD_BANNER_NAME, "order_json", "")
        if (isEmptyJson(adListJson).not()) {
            log("本地缓存初始化成功")
            onLoaded(adListJson)
        }
        // This is set even when storage holds no JSON, so storage is read at most once per
        // instance.
        initialized = true
    }

    /**
     * 如果自然日已变更，清空缓存。
     */
    private fun clearOnDayChange() {
        if (clearIfNewDay(AD_BANNER_NAME, 4)) {
            log("自然日发生变化，清空磁盘缓存")
            clearAll()
        }
    }

    fun log(message: String, sync: Boolean = true) {
        logSink(message, sync)
    }

    private companion object {
        const val AD_BANNER_NAME = "ad_article_banner_data"
    }
}
