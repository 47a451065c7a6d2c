/*
 * Callback contract for loading a listening channel: success delivers the possibly null channel
 * with its items, and failure delivers a message.
 */
package com.tencent.news.audio.tingting.mediasession

import com.tencent.news.audio.tingting.pojo.TingTingChannel
import com.tencent.news.model.pojo.Item

interface TingTingChannelListener {
    fun onSuccess(channel: TingTingChannel?, dataList: List<Item>)
    fun onFail(msg: String)
}
