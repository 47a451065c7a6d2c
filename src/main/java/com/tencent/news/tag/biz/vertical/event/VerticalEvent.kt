/*
 * Bus message to a vertical channel matched by id and show type; type 1 refreshes.
 */
package com.tencent.news.tag.biz.vertical.event

class VerticalEvent(
    val eventType: Int = 1,
    val channelId: String? = "",
    val showType: Int = 0
)
