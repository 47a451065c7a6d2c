/*
 * Groups sponsored banner ad items by column in adItemColumnMap, built from the items held by one
 * lazily created AdFeedsController. loadAd parses a request into that controller and then calls
 * refreshAdItems, which rebuilds the map from scratch. During a rebuild, orders the user disliked
 * are left out unless reset is true. getAdItem reads the result back for a column and loid.
 */
package com.tencent.news.core.tads.detail

import com.tencent.news.core.platform.api.appStorage
import com.tencent.news.core.extension.split
import com.tencent.news.core.tads.feeds.AdFeedsController
import com.tencent.news.core.tads.feeds.AdFeedsRequest
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.getAdOrder

/**
 * @description 冠名广告 Banner
 */
internal object AdArticleBannerController {

    private val adCtrl: AdFeedsController by lazy {
        AdFeedsController(17, "_ALL_", null)
    }

    internal val adItemColumnMap by lazy {
        AdItemColumnMap(
            ::loadAd,
            { msg, isInfo -> if (isInfo) logAd(msg) else debugLog { msg } }
        )
    }

    private fun debugLog(msg: () -> String) {
        adCtrl.logDebug { "【冠名广告】${msg()}" }
    }

    private fun logAd(msg: String) {
        adCtrl.logInfo("【冠名广告】$msg")
    }

    fun getAdItem(columnId: String?, @AdFeedsConst.AdLoid adLoid: Int): IKmmAdFeedsItem? {
        return adItemColumnMap.findByAdLoid(columnId, adLoid)?.also {
            debugLog { "[$columnId]获取到订单：$it" }
        }
    }

    fun refreshAdItems(columnId: String?, reset: Boolean) {
        // Clearing first means an order missing from the controller's current items disappears
        // from every column.
        adItemColumnMap.clearAll()

        if (reset) {
            val appStorage = appStorage
            // A reset erases the stored dislike list, and the check below is bypassed anyway, so
            // every order is filed.
            appStorage.put("ad_article_banner_data", "order_dislike", "")
        }

        val validAdItems = adCtrl.feedsLoidHolder.getAllFeedsItems()
        val dislikeOrderList = appStorage.get("ad_article_banner_data", "order_dislike", "").split().filter { it.isNotBlank() }
        for (adItem in validAdItems) {
            val adOrder = adItem.getAdOrder()
            // An item with no order or no column id is skipped; columnId "a,,b" files the item
            // under "a" and "b".
            val columnList = adOrder?.info?.columnId?.split(",")?.filter { it.isNotBlank() } ?: continue
            for (column in columnList) {
                // 忽略被负反馈订单
                if (!reset && adOrder.info.oid in dislikeOrderList) {
                    logAd("广告已被负反馈：$adOrder")
                    continue
                }
                adItemColumnMap.addItem(column, adItem)
            }
        }

        // An empty map is not written out; only a log line is emitted.
        if (!adItemColumnMap.isEmpty()) {
            adItemColumnMap.updateToDisk(columnId)
        } else {
            logAd("磁盘数据已清空")
        }
    }

    fun loadAd(columnId: String?) {
        // 请求冠名广告
        val response = AdFeedsRequest(adType = 6)
        adCtrl.parseAdList(response, columnId)
        refreshAdItems(columnId, false)
    }
}
