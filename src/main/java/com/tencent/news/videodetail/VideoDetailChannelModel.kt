/*
 * Fixed channel model for the video detail list. Its key is derived from the outer channel, and it
 * returns constants for type, extras, refresh type and recycle times.
 */
package com.tencent.news.videodetail

import com.tencent.news.config.ChannelShowType
import com.tencent.news.list.protocol.IChannelModel

class VideoDetailChannelModel(
    private val outerChannel: String,
    private val _channelName: String,
    private val _channelId: String,
    @ChannelShowType private val channelShowType: Int
) : IChannelModel {

    /**
     * For example, an outer channel news_video gives the key news_video_video_detail.
     */
    override fun getChannelKey(): String = "${outerChannel}_video_detail"

    override fun getNewsChannel(): String = outerChannel

    override fun getChannelType(): String = ""

    override fun getChannelExtraData(channelModelExtraKey: Int): Any? = null

    @ChannelShowType
    override fun getChannelShowType(): Int = channelShowType

    override fun getRefreshType(): Int = 1

    /**
     * The page key is the channel id, not the outer channel.
     */
    override fun getChannelPageKey(): String = _channelId

    override fun getChannelName(): String = _channelName

    override fun getRecycleTimes(): Int = 1
}
