/*
 * Parses the page's launch intent: a serialized channel model, when present, supplies the channel
 * fields; otherwise the separate key and name extras are used.
 */
package com.tencent.news.biz.channel724.loader

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.setDetailChannelId

class Channel724PageDataHolder : DetailPageDataHolder(2, 8, 6, 7) {
    override fun doParser(intent: Intent) {
        // Runs first so that the channel fields set below replace anything the base parse filled
        // in.
        super.doParser(intent)
        (intent.getSerializableExtra("com.tencent.news.list.protocol.IChannelModel") as? IChannelModel)?.also {
            newsChannel = it.newsChannel
            channelKey = it.channelKey
            channelName = it.channelName
            this.setDetailChannelId(channelKey)
        } ?: kotlin.run {
            // Blank or absent extras are skipped, which keeps the earlier values.
            intent.getStringExtra("com.tencent.news.list.protocol.ChannelKey")?.ifBlank { null }?.also { channelKey = it }
            intent.getStringExtra("com.tencent.news.list.protocol.ChannelName")?.ifBlank { null }?.also { channelName = it }
        }
        // 恢复 PageKey
        channelPageKey = "Channel724Page"
    }
}
