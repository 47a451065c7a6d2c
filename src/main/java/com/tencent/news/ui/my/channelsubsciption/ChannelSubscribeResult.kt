/*
 * Holds an error number and message as a mutable, serializable result value.
 */
package com.tencent.news.ui.my.channelsubsciption

import java.io.Serializable

data class ChannelSubscribeResult(
    var errNo: Int,
    var errMsg: String
) : Serializable
