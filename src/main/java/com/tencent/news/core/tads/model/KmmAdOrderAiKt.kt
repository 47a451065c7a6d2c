package com.tencent.news.core.tads.model

/** Whether the order was already shown (exposed by the list or really seen); such orders are not replaced. */
fun IKmmAdOrder?.optIsExposed(): Boolean = this?.env?.let { it.isOriginExposed || it.isRealExposed } == true

/** The order's log line with its trace ids, for the AI re-pull logs. */
fun IKmmAdOrder.logMsgWithTrace(): String {
    return "${getLogMsg()}[traceId=${optTraceId()}, amsTraceId=${optAmsTraceId()}]"
}

/** Binds the order to the feeds item that shows it. */
fun IKmmAdFeedsItem.bindAdOrder(adOrder: IKmmAdOrder?) {
    adItemEnv.adOrder = adOrder
}

/**
 * Marks [newItem] as the order re-pulled by the AI in place of this item: the new order keeps the
 * soid of the order it replaces (shown by the debug info as "智能重拉新单_soid").
 */
fun IKmmAdFeedsItem.markAiRePulledItem(newItem: IKmmAdFeedsItem) {
    val newOrder = newItem.getAdOrder() ?: return
    newOrder.env.isAiRePulled = true
    newOrder.env.triggerSoid = getAdOrder()?.info?.soid.orEmpty()
}
