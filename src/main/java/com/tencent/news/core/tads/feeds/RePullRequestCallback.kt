/*
 * Handles one second-stage re-pull response for a fixed item that is due for replacement. On
 * success it passes the first loaded item to the controller's replacement logic. On failure it
 * reports reason 1 without a new order.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.getAdOrder

/**
 * CAR触发拉广告 回调
 */
private class RePullRequestCallback(
    private val controller: AdFeedsAiController,
    private val oldAdItem: IKmmAdFeedsItem,
) : (AdFeedsParseResult?, ResultEx) -> Unit {

    /**
     * A successful result with no loaded item gives null, which handleAiRePull reports as an empty
     * new order. Both paths clear the controller's platformApi.
     */
    override fun invoke(parseResult: AdFeedsParseResult?, resultEx: ResultEx) {
        if (resultEx.succeed) {
            val newAdItem = controller
                .feedsController
                .aiLoidHolder
                .getAdLoidFeedsItems()
                .firstOrNull()
            controller.handleAiRePull(oldAdItem, newAdItem)
        } else {
            controller.logError("【广告-智能】二阶段，新订单拉取失败：${resultEx.msg}", resultEx.error)
            // 这里走错误流程
            controller.reportFeatureLog(
                1,
                oldOrder = oldAdItem.getAdOrder(),
                shouldReplace = false
            )
            controller.reportEvent("re_pull", false, "netError_${resultEx.msg}", oldAdItem.getAdOrder(), null)
        }
        // release
        controller.platformApi = null
    }

}
