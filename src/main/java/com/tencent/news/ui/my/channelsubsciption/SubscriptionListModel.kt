/*
 * Response body of the list request: error number, message and channel entries.
 */
package com.tencent.news.ui.my.channelsubsciption

import java.io.Serializable

data class SubscriptionListModel(
    var errNo: Int,
    var errMsg: String,
    var data: List<SubscriptionListData>
) : Serializable
