/*
 * Deferred report that, when invoked, sends an adInsertOidDuplicate event through the controller.
 * The event carries both orders' seq values, for example "seq[3,5]" for an existing seq 3 and a
 * new seq 5, and is keyed by the new order's loid.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getAdOrder
import com.tencent.news.core.tads.model.getAdSeq

private class DuplicateOidReport(
    private val existDuplicateItem: IKmmAdFeedsItem,
    private val order: IKmmAdOrder,
    private val controller: AdFeedsController
) : () -> Unit {
    override fun invoke() {
        val existSeq = existDuplicateItem.getAdOrder()?.getAdSeq()
        controller.reportAdEvent(
            "adInsertOidDuplicate",
            "seq[$existSeq,${order.getAdSeq()}]",
            order
        )
    }
}
