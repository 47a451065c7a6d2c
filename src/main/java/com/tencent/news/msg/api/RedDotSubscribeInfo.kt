/*
 * Immutable value bundling red-dot data, its subscribe-check info, and unread and total counts.
 */
package com.tencent.news.msg.api

import com.tencent.news.model.pojo.CheckSubscribeAt
import com.tencent.news.model.pojo.reddot.RedDotData

class RedDotSubscribeInfo(
    val redDotData: RedDotData,
    val checkSubscribeAt: CheckSubscribeAt,
    val unreadCount: Int,
    val totalCount: Int
)
