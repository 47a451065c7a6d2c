/*
 * When a detail is bound to its item, marks the item to close all ads if it is a paid or
 * CP-VIP-accessible article, a purchased column, or carries a VIP tag. Each helper ORs a
 * detail-based check with an item-based one, so either source alone is enough.
 */
package com.tencent.news.pay.service

import com.tencent.news.column.ColumnVipManager
import com.tencent.news.column.hasVipTagInItem
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.api.interfaces.ItemDetailApi

@Service(service = ItemDetailApi::class, singleton = true)
class CpVipControlAdService : ItemDetailApi {
    override fun bindDetail(item: Item?, data: SimpleNewsDetail?) {
        if (isVipArticle(item, data) || isColumnOrVip(item, data)) {
            // The flag is set on the item rather than the detail; a null item skips the flag, but
            // the warning is still logged.
            item?.setCloseAllAd("1")
            LogFacade.warnMessage("CpVipControlAdService", "updateCloseAllAd")
        }
    }

    fun isColumnOrVip(item: Item?, data: SimpleNewsDetail?): Boolean {
        return ColumnVipManager.isColumnPurchased(data) || hasVipTagInItem(item)
    }

    fun isVipArticle(item: Item?, data: SimpleNewsDetail?): Boolean {
        return CpVipManager.isPaidArticle(data) || isCpVipAccessible(item)
    }

    companion object
}
