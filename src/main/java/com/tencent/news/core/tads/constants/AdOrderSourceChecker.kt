package com.tencent.news.core.tads.constants

import com.tencent.news.core.tads.model.IKmmAdOrder

/**
 * 判断广告订单来源是否为已知的来源（10 / 20 / 30）之一。
 *
 * @param order 广告订单对象
 * @return true 如果订单来源为已知来源之一，false 否则
 */
fun isKnownOrderSource(order: IKmmAdOrder?): Boolean {
    // A null order, adIndex or orderSource fails all three comparisons and returns false.
    val orderSource = order?.adIndex?.orderSource
    return orderSource == 10 ||
        orderSource == 20 ||
        orderSource == 30
}
