/*
 * A Serializable pair of a channel id and a Long time value.
 */
package com.tencent.news.ui.my.channelsubsciption

import java.io.Serializable

data class SubscriptionListData(
    var channel_id: String,
    var time: Long
) : Serializable
