/*
 * Deferred callback that, when invoked, reports the given ad item to the controller with error
 * code 997.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.IKmmAdFeedsItem

private class InsertItemReport(
    private val controller: AdFeedsController,
    private val adItem: IKmmAdFeedsItem
) : () -> Unit {
    override fun invoke() {
        controller.sendAdItemReport(adItem, 997)
    }

}
