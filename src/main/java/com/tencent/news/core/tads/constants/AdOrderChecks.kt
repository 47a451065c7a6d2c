package com.tencent.news.core.tads.constants

import com.tencent.news.core.tads.feeds.getAdAppChecker
import com.tencent.news.core.tads.model.IKmmAdOrder

/**
 * 判断订单是否为 App 推广订单。
 *
 * 两种判定路径：
 * 1. actType = 13
 * 2. actType = 10 且 scheme 以 "hap://app/" 开头，并通过检查器校验
 */
fun IKmmAdOrder?.isAppOrder(): Boolean {
    if (this == null) return false
    return when (info.actType) {
        13 -> true

        10 -> action.openScheme.startsWith("hap://app/") &&
            getAdAppChecker().checkScheme(action.openScheme, "")

        else -> false
    }
}

/** 判断订单是否有微信小程序所需的最少数据。 */
fun IKmmAdOrder?.hasWxMiniProgram(): Boolean {
    if (this == null) return false
    val wxInfo = action.wxMiniProgram ?: return false
    if (wxInfo.userName.isEmpty()) return false
    // Example: a non-empty userName with an empty path gives true for actType 9, but false for
    // actType 13.
    return wxInfo.path.isNotEmpty() || isWxLinkOrder()
}

/** 判断订单是否属于 wx_link 链路（actType = 9）。 */
fun IKmmAdOrder?.isWxLinkOrder(): Boolean {
    return this?.info?.actType == 9
}

/** 判断订单的 actType 是否属于 3、5、6、10 之一。 */
fun IKmmAdOrder?.isSpecialActType(): Boolean {
    val list = listOf(3, 5, 6, 10)
    return this?.info?.actType in list
}
