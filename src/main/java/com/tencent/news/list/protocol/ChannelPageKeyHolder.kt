/*
 * Read and write access to a channel page key, as implemented by BaseChannelModel.
 */
package com.tencent.news.list.protocol

interface ChannelPageKeyHolder {
    fun getChannelPageKey(): String

    fun setChannelPageKey(channelPageKey: String)
}
