/*
 * Attaches decoded ad orders to their placements and wraps each order in a host feed item, storing
 * everything in a caller-supplied AdLoidHolder. bindOrders runs two passes. The first matches each
 * registered loid against every AdIndex and fills the holder with real orders or with empty
 * placeholders for oids that have no order. The second tags every order with environment flags and
 * asks the feeds context, or else the global manager, for a feed item.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.extension.getOrNull
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.constants.AdLoid
import com.tencent.news.core.tads.constants.createAdLoc
import com.tencent.news.core.tads.model.AdIndex
import com.tencent.news.core.tads.model.AdList
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.IKmmEmptyAdOrder
import com.tencent.news.core.tads.model.KmmAdOrder
import com.tencent.news.core.tads.model.KmmEmptyAdOrder
import com.tencent.news.core.tads.model.getAdOid
import com.tencent.news.core.tads.model.getAdSeq
import com.tencent.news.core.tads.model.bindAdOrder
import com.tencent.news.core.tads.model.getLogMsg

/**
 * @param controller Feeds 解析相关能力回调
 */
class AdFeedsParseHelper(
    private val controller: AdFeedsController,
) {
    private fun logError(msg: String, throwable: Throwable? = null) {
        controller.logError(msg, throwable)
    }

    private val currentItem: IKmmFeedsItem? get() = controller.currentFeedsItem

    fun bindOrders(
        request: AdFeedsRequest,
        adList: AdList,
        adLoidHolder: AdLoidHolder
    ) {
        // The nested walk visits every registered loid against every AdIndex. An order that
        // matches under several placements is bound only by the first, through the contains check
        // in bindDataToOrder.
        AdLoid.adLocRegistry.forEach { (loid, _) ->
            adList.index?.forEach { adIndex ->
                bindDataToOrder(adIndex, loid, adList, adLoidHolder)
            }
        }

        // The order position i is passed to createAdItem, so it follows the server's order array,
        // not the placement seq.
        adList.order?.forEachIndexed { i, adOrder ->
            prepareOrder(adOrder)
            applyRequestDebug(adOrder, adList)
            // A null from the feeds context, or a missing context, falls through to the global
            // manager. A null from both only logs a warning and skips that order.
            val adFeedsItem = controller.feedsSource?.createAdItem(request, i, adOrder)
                ?: getAdFeedsManager().createAdItem(request, i, adOrder)
            if (adFeedsItem != null) {
                adFeedsItem.bindAdOrder(adOrder)
                adLoidHolder.putFeedsItem(adOrder, adFeedsItem)
            } else {
                logError("【广告-解析】：警告！宿主 IAdFeedsContext.createAdFeedsItem 创建为空：${adOrder.getLogMsg()}")
            }
        }
    }

    /**
     * 将广告相关数据填充到广告订单对象中
     */
    private fun prepareOrder(adOrder: IKmmAdOrder) {
        adOrder.env.isKmm = true
        adOrder.env.pageArticleId = currentItem?.adDependOnInfo?.idStr
        adOrder.env.isLandingPage = controller.isAiReplaceEnabled
    }

    private fun applyRequestDebug(
        adOrder: IKmmAdOrder,
        adList: AdList
    ) {
        adOrder.env.requestDebug = adList.debug
    }

    private fun bindDataToOrder(
        adIndex: AdIndex,
        loid: Int,
        adList: AdList,
        adLoidHolder: AdLoidHolder,
    ) {
        // A placement that createAdLoc cannot build for this loid is skipped entirely.
        val adLoc = createAdLoc(adIndex, loid) ?: return
        val adChannel = adIndex.channel.orEmpty()
        // The split lists are parallel and are read by position. With oids "a,b" and only seq "3",
        // oid b gets seq -1 from the getOrNull fallback.
        val oidList = adLoc.splitList { it.rot }
        val seqList = adLoc.splitList { it.seq }
        val orderSourceList = adLoc.splitList { it.orderSource }
        val serverDataList = adLoc.splitList { it.serverData }
        val replaceTypeList = adLoc.splitList { it.replaceType }
        for ((index, oid) in oidList.withIndex()) {
            // Orders are matched by oid, and the first order in the list with that oid wins.
            val adOrder = adList.order?.firstOrNull { it.getAdOid() == oid }
            val orderSrc = orderSourceList.getOrNull(index)?.toIntOrNull() ?: -1
            val seq = seqList.getOrNull(index)?.toIntOrNull() ?: -1
            val serverData = serverDataList.getOrNull(index).orEmpty()
            // An oid with no order still reserves its slot as an empty order, which is recorded
            // and reported.
            if (adOrder == null) {
                val emptyAdOrder = createEmptyOrder(
                    loid = loid,
                    adChannel = adChannel,
                    adChannelId = adIndex.channelId,
                    oid = oid,
                    serverData = serverData,
                    seq = seq,
                    orderSource = orderSrc,
                    loc = adLoc.loc,
                )

                adLoidHolder.addEmptyAdOrder(loid, emptyAdOrder)
                controller.reportAdEvent("adParseOidEmpty", "$seq", emptyAdOrder)
            } else {
                // If the order is already in the holder, its first placement's index data is kept
                // and this one is only logged and reported.
                if (adLoidHolder.contains(adOrder)) {
                    val suffix = "seq[${adOrder.getAdSeq()},$seq]"
                    logError("订单位置重复 $suffix，以首个为准：$adOrder")
                    controller.reportAdEvent("adParseOidDuplicate", suffix, adOrder)
                } else {
                    adOrder.adIndex.adChannel = adChannel
                    adOrder.adIndex.adChannelId = adIndex.channelId
                    adOrder.adIndex.loid = loid
                    adOrder.adIndex.seq = seq
                    // A non-blank loc carried by the KmmAdOrder itself overrides the placement's
                    // loc.
                    adOrder.adIndex.loc = (adOrder as? KmmAdOrder)?.loc.takeIf { it.isNullOrBlank().not() } ?: adLoc.loc
                    adOrder.adIndex.orderSource = orderSrc
                    adOrder.adIndex.serverData = serverData
                    // A missing or non-numeric replace type defaults to 0, while seq and
                    // orderSource default to -1.
                    adOrder.adIndex.replaceType = replaceTypeList.getOrNull(index)?.toIntOrNull() ?: 0

                    adLoidHolder.addAdOrder(loid, adOrder)
                }
            }
        }
    }

    private fun createEmptyOrder(
        loid: Int,
        adChannel: String,
        adChannelId: Int,
        oid: String,
        serverData: String,
        seq: Int,
        orderSource: Int,
        loc: String,
    ): IKmmEmptyAdOrder {
        // The empty order keeps the same index fields as a real one except replaceType, so
        // downstream code can place it by seq and loc.
        val emptyAdOrder = KmmEmptyAdOrder(loid, adChannel)
        emptyAdOrder.oid = oid
        emptyAdOrder.adIndex.serverData = serverData
        emptyAdOrder.adIndex.adChannelId = adChannelId
        emptyAdOrder.adIndex.loc = loc
        emptyAdOrder.adIndex.seq = seq
        emptyAdOrder.adIndex.orderSource = orderSource
        return emptyAdOrder
    }

    companion object {
        /**
         * Rebuilds a single feed item from one serialized order, using a blank request and
         * position 0. It returns null if the JSON does not decode. The loid and channel are set
         * directly rather than through placement matching.
         */
        fun createItemFromJson(
            loid: Int,
            channel: String,
            json: String,
        ): IKmmAdFeedsItem? {
            return KmmAdOrder.fromJson(json)?.apply {
                adIndex.loid = loid
                adIndex.adChannel = channel
                env.isKmm = true
            }?.let {
                getAdFeedsManager().createAdItem(AdFeedsRequest(), 0, it).apply {
                    bindAdOrder(it)
                }
            }
        }
    }
}
