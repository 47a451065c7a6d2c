/*
 * Holds the network and CGI name lists that ColumnLogReporter uses to route log messages, plus a
 * message formatter and the switch for column detail logging.
 */
package com.tencent.news.helper

import com.tencent.news.config.rdelivery.RDConfig

// 负责支付请求的网络名列表
object NetworkName {
    const val COLUMN_PAY_NETWORK = "column_pay_network"
    const val RELATION_UPDATE = "relation_update"
    const val COLUMN_VIP_PAY_SERVICE = "ColumnVipPayService"
    const val COLUMN_RECHARGE_HELPER = "ColumnRechargeHelper"
    const val AbsContentManager = "AbsContentManager"
    const val VipRefreshServiceImpl = "VipRefreshServiceImpl"
}

val payNetworkNames: List<String> = listOf(
    NetworkName.COLUMN_PAY_NETWORK,
    NetworkName.RELATION_UPDATE,
    NetworkName.COLUMN_VIP_PAY_SERVICE,
    NetworkName.COLUMN_RECHARGE_HELPER,
    NetworkName.AbsContentManager,
    NetworkName.VipRefreshServiceImpl
)

// 负责专栏内容详情请求的 CGI 名列表
object DetailCgiName {
    const val COLUMN_DETAIL_PAGE_CGI = "ColumnDetailPageCgi"
}

val detailCgiNames: List<String> = listOf(
    DetailCgiName.COLUMN_DETAIL_PAGE_CGI
)

fun buildLogMessage(
    network: String? = "",
    code: Int? = 0,
    msg: String? = "",
    data: Any?
): String {
    // A null argument prints as "null"; the defaults give an empty network and msg and a code of
    // 0.
    return "network: $network ; code: $code ; msg: $msg ; data: ${data?.toString()} "
}

/**
 * Read fresh on each call, with true passed as the fallback argument.
 */
fun isColumnDetailLogEnabled(): Boolean = RDConfig.getSwitch(
    "enable_column_detail_log",
    true
)
