/*
 * Keeps ad orders grouped by an integer index, empty ad orders grouped the same way, and a map
 * from each order's unique key to its feeds item, all behind one PlatformLock. Callers add orders
 * with addAdOrder and attach items with putFeedsItem, then read them back by index or across all
 * indices. The item getters walk the order lists, so an item whose order was never added is not
 * returned by them. replaceFeedsItem swaps an order in place and stores the new item under the new
 * order's key. Order reads return copies sorted by ad seq.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.platform.PlatformLock
import com.tencent.news.core.platform.withLock
import com.tencent.news.core.tads.constants.AdLoid
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.IKmmEmptyAdOrder
import com.tencent.news.core.tads.model.getAdLoid
import com.tencent.news.core.tads.model.getAdOrder
import com.tencent.news.core.tads.model.getAdSeq
import com.tencent.news.core.tads.model.getLogKey
import com.tencent.news.core.tads.model.getOrderUniqueKey
import com.tencent.news.core.tads.trace.FeedsLogger

class AdLoidHolder {
    private val lock = PlatformLock()

    // 正常广告订单 (按 index 分组)
    private val ordersByIndex = mutableMapOf<Int, MutableList<IKmmAdOrder>>()

    // 空广告订单（按 index 分组）
    private val emptyOrdersByIndex = mutableMapOf<Int, MutableList<IKmmEmptyAdOrder>>()

    // feedsItems 映射: orderKey -> IKmmAdFeedsItem
    private val feedsItemsByKey = mutableMapOf<String, IKmmAdFeedsItem>()

    fun clear() = lock.withLock {
        ordersByIndex.clear()
        emptyOrdersByIndex.clear()
        feedsItemsByKey.clear()
    }

    /** 通过 orderKey 判断是否存在 */
    fun contains(adOrder: IKmmAdOrder?): Boolean = anyOrderMatches {
        // A null argument compares each stored key with null.
        it.getOrderUniqueKey() == adOrder?.getOrderUniqueKey()
    }

    fun anyOrderMatches(predicate: (IKmmAdOrder) -> Boolean): Boolean {
        return lock.withLock {
            // Only normal orders are searched; empty orders never match.
            ordersByIndex.any { (_, orders) -> orders.any(predicate) }
        }
    }

    /** 获取 feeds Item */
    fun getFeedsItem(adOrder: IKmmAdOrder): IKmmAdFeedsItem? {
        return lock.withLock { feedsItemsByKey[adOrder.getOrderUniqueKey()] }
    }

    fun getFeedsItems(index: Int): List<IKmmAdFeedsItem> {
        // The order list and each item are read under separate lock holds. Orders without an item
        // are skipped.
        return getOrders(index).mapNotNull { getFeedsItem(it) }
    }

    fun getOrders(index: Int): List<IKmmAdOrder> {
        return lock.withLock { getOrderList(index).toList() }
    }

    fun getAllFeedsItems(): List<IKmmAdFeedsItem> {
        return getAllOrders().mapNotNull { getFeedsItem(it) }
    }

    /** 按 index 追加广告订单（去重） */
    fun addAdOrder(index: Int, adOrder: IKmmAdOrder?) = lock.withLock {
        // A null order is ignored.
        adOrder ?: return@withLock
        val orderList = getOrderList(index)
        // Duplicates are checked only within this index, so the same key can still be added under
        // another index. The list was just re-sorted by getOrderList, and the new order is
        // appended at its end until the next access sorts it.
        val exists = orderList.any {
            it.getOrderUniqueKey() == adOrder.getOrderUniqueKey()
        }
        if (exists) {
            return@withLock
        }
        orderList.add(adOrder)
    }

    /** 按 index 追加空广告订单 */
    fun addEmptyAdOrder(index: Int, emptyAdOrder: IKmmEmptyAdOrder?) = lock.withLock {
        emptyAdOrder ?: return@withLock
        // Unlike addAdOrder, this does not check for duplicates.
        getEmptyOrderList(index).add(emptyAdOrder)
    }

    /** 将item添加到内部映射结构中 */
    fun putFeedsItem(adOrder: IKmmAdOrder, feedsItem: IKmmAdFeedsItem) = lock.withLock {
        // This overwrites any item already under the key. It does not add the order to any index
        // list, so the list-based getters skip this item until addAdOrder is called.
        feedsItemsByKey[adOrder.getOrderUniqueKey()] = feedsItem
    }

    /**
     * 替换广告 Item
     * @return true表示已替换成功，false表示未找到要替换的广告
     */
    fun replaceFeedsItem(
        existAdItem: IKmmAdFeedsItem,
        adFeedsItem: IKmmAdFeedsItem
    ): Boolean = lock.withLock<Boolean> {
        // If either item lacks an order, nothing changes and false is returned.
        val existAdOrder = existAdItem.getAdOrder() ?: return@withLock false
        val newAdOrder = adFeedsItem.getAdOrder() ?: return@withLock false
        val replaced = replaceOrder(existAdOrder, newAdOrder)
        // Only the new key is written; the entry under the old order's key stays in the map.
        if (replaced) {
            // 更新 feedsItems
            feedsItemsByKey[newAdOrder.getOrderUniqueKey()] = adFeedsItem
        }
        replaced
    }

    fun getAllOrders(): List<IKmmAdOrder> = lock.withLock {
        mutableListOf<IKmmAdOrder>().apply {
            ordersByIndex.forEach { (_, orders) -> addAll(orders) }
            // The orders of all indices are merged and then sorted. For example, index 0 with seq
            // [3] and index 1 with seqs [1, 5] give [1, 3, 5].
            sortBy { it.getAdSeq() }
        }
    }

    fun getAdLoidFeedsItems(): List<IKmmAdFeedsItem> {
        return getAdLoidOrders().mapNotNull { getFeedsItem(it) }
    }

    fun getAdLoidOrders(): List<IKmmAdOrder> {
        return getAllOrders().filter { AdLoid.containsAdLocCode(it.getAdLoid()) }
    }

    /** 获取或创建指定 index 的订单列表 */
    private fun getOrderList(index: Int): MutableList<IKmmAdOrder> {
        return lock.withLock {
            // getOrPut creates an empty list on first access, so even a read through getOrders
            // leaves an entry for that index. The stored list is re-sorted in place by ad seq each
            // time.
            ordersByIndex.getOrPut(index) { mutableListOf() }.apply { sortBy(IKmmAdOrder::getAdSeq) }
        }
    }

    /** 获取或创建指定 index 的空订单列表 */
    private fun getEmptyOrderList(index: Int): MutableList<IKmmEmptyAdOrder> {
        return lock.withLock {
            emptyOrdersByIndex.getOrPut(index) { mutableListOf() }.apply { sortBy(IKmmEmptyAdOrder::getAdSeq) }
        }
    }

    private fun replaceOrder(existAdOrder: IKmmAdOrder, newAdOrder: IKmmAdOrder): Boolean {
        var replaced = false
        lock.withLock {
            // The loop does not stop at the first hit: every index list that holds the old order
            // gets it replaced.
            ordersByIndex.forEach { (_, orders) ->
                if (replaceOrderInList(orders, existAdOrder, newAdOrder)) {
                    replaced = true
                }
            }
        }
        return replaced
    }

    private fun replaceOrderInList(
        orders: MutableList<IKmmAdOrder>,
        existAdOrder: IKmmAdOrder,
        newAdOrder: IKmmAdOrder
    ): Boolean {
        for (i in orders.indices) {
            val order = orders[i]
            // A match here uses equals, not the unique key that contains and addAdOrder compare.
            // Only the first match in a list is replaced.
            if (order == existAdOrder) {
                orders[i] = newAdOrder
                FeedsLogger.fileLog(existAdOrder.getLogKey(), "【广告-替换】：$existAdOrder -> $newAdOrder")
                return true
            }
        }
        return false
    }
}
