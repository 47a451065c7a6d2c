/*
 * Keeps a lock-guarded list of recent ad orders and builds the comma-separated current_rot string
 * from it. Reads are capped at a configurable count. buildCurrentRot maps each recent order to its
 * 1-based position in a caller's filtered list, takeCurrentOrders empties the list, and
 * replaceOrder swaps one entry in place.
 */
package com.tencent.news.core.tads.feeds.storage

import com.tencent.news.core.extension.replaceFirstMatch
import com.tencent.news.core.platform.PlatformLock
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.core.platform.withLock
import com.tencent.news.core.tads.model.AdOrderInfo

/**
 * KMM 版广告当前订单信息管理
 *
 * 提供线程安全的订单列表管理功能，支持获取/替换订单操作。
 * 用于生成 current_rot 字段。
 */
class AdCurrentOrderInfo {
    private val lock = PlatformLock()

    private val maxCurrentOrderNum: Int by lazy {
        // Read once on first use: "0" becomes 1, and a missing or non-numeric value gives 14.
        AppConfig.getStringOrNull("recentChannelOrderNum")?.toIntOrNull()?.coerceAtLeast(1)?: 14
    }
    private val currentOrders = mutableListOf<AdOrderInfo>()

    /**
     * 线程安全获取最近的订单
     *
     * @return 最多 maxCurrentOrderNum 条当前订单
     */
    fun getAllOrders(): List<AdOrderInfo> = lock.withLock {
        // With 20 stored orders and a cap of 14, the last 14 are returned.
        currentOrders.takeLast(maxCurrentOrderNum)
    }

    /**
     * 线程安全获取并清空当前订单列表
     *
     * @return 当前订单列表的副本
     */
    fun takeCurrentOrders(): List<AdOrderInfo> = lock.withLock {
        // The list is copied before clearing, so the caller keeps the removed orders.
        val list = ArrayList(currentOrders)
        currentOrders.clear()
        list
    }

    /**
     * 构建过滤后的订单rot字符串：最近订单在 filteredOrders 中的位置（从 1 开始），以逗号分隔
     */
    fun buildCurrentRot(filteredOrders: List<AdOrderInfo>?): String = lock.withLock {
        if (filteredOrders == null) return ""

        val allOrders = getAllOrders()
        if (allOrders.isEmpty()) return@withLock ""

        // Recent orders not found in filteredOrders are skipped, so recent [A,B,C] against
        // filtered [C,A] gives "2,1".
        allOrders.mapNotNull { allOrder ->
            val index = filteredOrders.indexOf(allOrder)
            if (index >= 0) index + 1 else null
        }.joinToString(",")
    }

    /**
     * 替换订单
     *
     * 用新订单替换列表中的旧订单。
     *
     * @param oldInfo 要被替换的旧订单
     * @param newInfo 替换的新订单
     */
    fun replaceOrder(oldInfo: AdOrderInfo, newInfo: AdOrderInfo): Boolean = lock.withLock {
        currentOrders.replaceFirstMatch(oldInfo, newInfo)
    }
}
