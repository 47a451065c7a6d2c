package com.tencent.news.webview.utils

import com.tencent.news.model.pojo.SimpleNewsDetail

/**
 * 文章属于需付费的专栏，且专栏已购买（正文为付费内容）
 */
fun isNeedPayAndPaidColumn(detail: SimpleNewsDetail?): Boolean {
    val columnInfo = detail?.paymentColumnInfo ?: return false
    return columnInfo.paymentInfo?.needPay == 1 && columnInfo.isColumnPaid
}
