/*
 * Adapts an IP long-video detail page to IChannelModel by returning constructor values and fixed
 * constants. Extra data is neither stored nor returned, and the channel key is derived from the
 * outer channel unless a non-blank key was given.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import com.tencent.news.config.ChannelShowType
import com.tencent.news.list.protocol.IChannelModel

/** 长视频 IP 详情页频道数据模型 */
class IpVideoDetailChannelModel(
    /** 对应的newsChannel */
    private val outerChannel: String,
    private val _channelName: String,
    private val _channelId: String,
    @ChannelShowType private val channelShowType: Int,
    private var _channelKey: String = ""
) : IChannelModel {

    override fun getChannelExtraData(channelModelExtraKey: Int): Any? = null

    override fun setExtraData(key: Int, value: Any?) { }

    /**
     * A blank key falls back to the outer channel plus a suffix, e.g. "news" gives
     * "news_ip_video_detail".
     */
    override fun getChannelKey(): String =
        _channelKey.ifBlank { null } ?: "${outerChannel}_ip_video_detail"

    override fun getChannelName(): String = _channelName

    override fun getChannelPageKey(): String = _channelId

    override fun getNewsChannel(): String = outerChannel

    override fun getRecycleTimes(): Int = 1

    override fun getRefreshType(): Int = 1

    override fun getChannelShowType(): Int = channelShowType

    override fun getChannelType(): String = ""
}
