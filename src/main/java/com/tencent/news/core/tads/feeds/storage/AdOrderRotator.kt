/*
 * Produces one scene's order fields for requests: the current_rot positions, an orders_info JSON
 * array and type-filtered order lists. A private AdCurrentOrderInfo holds the recent orders. Rot
 * building, clearing and replacement are passed on to it and logged under the scene key.
 */
package com.tencent.news.core.tads.feeds.storage

import com.tencent.news.core.extension.fromString
import com.tencent.news.core.extension.addAllIfNotNull
import com.tencent.news.core.tads.model.AdOrderInfo
import com.tencent.news.core.tads.model.AdScene
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getLogMsg
import com.tencent.news.core.tads.trace.FeedsLogger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

private const val typeFeedsGlobal = 2

/**
 * KMM 版广告订单rot字段生成器
 *
 * 生成 current_rot 和 orders_info 字段。
 */
class AdOrderRotator(val scene: AdScene) {
    /**
     * Each rotator owns its own list, so instances do not share orders.
     */
    private val currentOrderInfo = AdCurrentOrderInfo()

    /**
     * 生成当前rot字符串
     *
     * current_rot 为最近订单在 queueIds 中的位置（从 1 开始），以逗号分隔。
     *
     * @param queueIds 订单队列信息，用于过滤和排序
     * @return 当前订单rot字符串
     */
    fun genCurrentRot(queueIds: List<AdOrderInfo>?): String {
        val rot = currentOrderInfo.buildCurrentRot(queueIds)
        FeedsLogger.fileLog(scene.key, "生成 current_rot=" + rot)
        return rot
    }

    /**
     * 生成订单详细信息数组
     *
     * @param orders 需要包含的订单列表
     * @return 订单详细信息的JSON字符串
     */
    fun genOrdersInfo(orders: List<AdOrderInfo>?): String {
        // Null or empty input yields an empty string, not "[]".
        if (orders.isNullOrEmpty()) return ""
        val jsonElements = mutableListOf<JsonElement>()
        orders.forEach {
            // Each order's generateOrderInfo string goes through fromString, so the array holds
            // JSON elements.
            jsonElements.add((it.generateOrderInfo()).fromString())
        }
        val ordersStr = JsonArray(jsonElements).toString()
        // TRACETAG:广告-关键信息
        AdTraceLogger.logInfo("Total", "生成 orders_info=" + ordersStr)
        return ordersStr
    }

    /**
     * 按类型获取过滤后的订单列表
     *
     * @param type 订单类型
     *             - 2：返回最近的当前订单
     *             - 其他：返回空列表
     * @return 过滤后的订单列表
     */
    fun getOrdersByType(type: Int): List<AdOrderInfo> {
        // The set drops duplicate orders and keeps the order in which they were first seen.
        val result = LinkedHashSet<AdOrderInfo>()
        // 根据类型添加订单
        when (type) {
            // Any type other than 2 falls through and returns an empty list.
            typeFeedsGlobal -> result.addAllIfNotNull(currentOrderInfo.getAllOrders())
        }
        return ArrayList(result)
    }

    /**
     * 清空当前订单列表
     */
    fun clearCurrentRot() {
        // The taken copy is used only to log how many orders were cleared.
        val cleared = currentOrderInfo.takeCurrentOrders()
        FeedsLogger.fileLog(scene.key, "清空 current_rot, size=" + cleared.size)
    }

    /**
     * 记录订单替换日志，并将替换订单更新到替换列表中
     *
     * 当新鲜度不足需要替换订单时调用。
     *
     * @param oldOrder 被替换的旧订单
     * @param newOrder 替换的新订单
     */
    fun logOrderReplace(oldOrder: IKmmAdOrder?, newOrder: IKmmAdOrder?) {
        // If either side is missing, the replacement does nothing and nothing is logged.
        if (oldOrder == null || newOrder == null) return

        // Both orders are wrapped as AdOrderInfo before matching, and the log is written only when
        // the replace reports true.
        if (currentOrderInfo.replaceOrder(AdOrderInfo(oldOrder), AdOrderInfo(newOrder)) == true) {
            val logMsg = "【广告-替换】新鲜度替换成功：${oldOrder.getLogMsg()} -> ${newOrder.getLogMsg()}"
            FeedsLogger.fileLog(scene.key, logMsg)
        }
    }
}
