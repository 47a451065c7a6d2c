package com.tencent.news.core.tads

import com.tencent.news.core.extension.copyToList
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.getAdOrder

/**
 * 为列表中的广告 item 赋予 UI 序号（1-based），与列表 item 顺序一一对应。
 * 非广告项不做处理。
 */
object AdUiSeqAssigner {

    /**
     * 遍历 list，对每个 [IKmmAdFeedsItem] 写入 uiSeq（从 1 开始）。
     */
    fun assignUiSeq(list: List<IKmmFeedsItem>?) {
        // Index counts every item, not just ads, so an ad at the third position gets uiSeq 3 even
        // if it is the only ad.
        list.copyToList().forEachIndexed { index, it ->
            val uiSeq = index + 1
            // Non-ad items are skipped but still consume a sequence number.
            val adItem = it as? IKmmAdFeedsItem ?: return@forEachIndexed
            val adOrder = adItem.getAdOrder()
            // Items without an order or env are silently left unassigned.
            val kmmEnv = adOrder?.env
            kmmEnv?.uiSeq = uiSeq
        }
    }
}
