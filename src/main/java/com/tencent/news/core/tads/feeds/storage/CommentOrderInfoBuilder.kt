/*
 * Hands out pending comment-ad orders once. buildCommentInfo removes the orders cached under a
 * feedsKey_idStr key and turns them into an orders JSON array plus a 1-based rot string. Later
 * calls for that key return null until the key is cached again.
 */
package com.tencent.news.core.tads.feeds.storage

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.extension.fromString
import com.tencent.news.core.platform.ConcurrentHashMapWrapper
import com.tencent.news.core.tads.model.AdOrderInfo
import com.tencent.news.core.tads.model.IKmmAdOrder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/**
 * 评论广告订单信息构建器
 *
 * 构建包含完整订单信息和当前轮次信息的数据。
 * 从 [pendingOrdersCache] 中取出并移除待上报的订单。
 *
 * 上报格式：
 * ```
 * comment_order_info_key: [orders_info数组]
 * comment_current_rot_key: "1,2,3"
 * ```
 */
object CommentOrderInfoBuilder {
    /**
     * 待上报订单缓存（线程安全）
     *
     * Key: 组合键（feedsKey_idStr）
     * Value: 等待上报的订单列表
     */
    internal val pendingOrdersCache = ConcurrentHashMapWrapper<String, List<IKmmAdOrder>>()

    /**
     * 构建组合缓存Key
     */
    fun buildCacheKey(feedsKey: String, feedsItem: IKmmFeedsItem): String {
        // For feedsKey "k" and idStr "42", the key is "k_42".
        return "${feedsKey}_${feedsItem.adDependOnInfo.idStr}"
    }

    /**
     * 构建评论广告订单信息（线程安全）
     *
     * 从缓存中取出并移除订单。
     *
     * @return 包含 comment_order_info_key 和 comment_current_rot_key 的 Map
     */
    fun buildCommentInfo(feedsKey: String, feedsItem: IKmmFeedsItem?): Map<String, String>? {
        if (feedsItem == null) return null

        val cacheKey = buildCacheKey(feedsKey, feedsItem)
        // A null item or a missing entry gives null, while a cached empty list still gives a map
        // with "[]" and an empty rot.
        if (!pendingOrdersCache.containsKey(cacheKey)) return null

        val result = mutableMapOf<String, String>()
        val sb = StringBuilder()
        val serializationArray = mutableListOf<JsonElement>()

        var index = 0
        // If the entry is removed elsewhere after the check, the safe call leaves both values
        // empty.
        pendingOrdersCache.remove(cacheKey)?.forEach { order ->
            serializationArray.add(AdOrderInfo(order).toString().fromString())
            // The rot is only the position in the cached list, so three orders give "1,2,3".
            sb.append("${++index},")
        }
        // Drops the trailing comma, and the guard skips this for an empty list.
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }

        result["comment_order_info_key"] = JsonArray(serializationArray).toString()
        result["comment_current_rot_key"] = sb.toString()

        return result
    }

}
