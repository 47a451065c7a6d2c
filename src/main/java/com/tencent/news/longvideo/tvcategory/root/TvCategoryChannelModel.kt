/*
 * Adapts fixed constructor values to IChannelModel so a TV category can act as a channel; each
 * getter returns a stored value or constant.
 */
package com.tencent.news.longvideo.tvcategory.root

import com.tencent.news.config.ChannelShowType
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.longvideo.tvcategory.view.FilterViewData

class TvCategoryChannelModel(
    private val outerChannel: String,
    private val _channelName: String,
    private val _channelId: String,
    @ChannelShowType private val channelShowType: Int,
    private val category: FilterViewData?
) : IChannelModel {

    override fun getNewsChannel(): String = outerChannel
    override fun getChannelName(): String = _channelName
    override fun getChannelType(): String = ""
    /**
     * Key and page key both return the same id.
     */
    override fun getChannelKey(): String = _channelId
    override fun getChannelPageKey(): String = _channelId
    override fun getRefreshType(): Int = 1

    @ChannelShowType
    override fun getChannelShowType(): Int = channelShowType
    override fun getRecycleTimes(): Int = 1

    /**
     * The key argument is ignored, so every extra-data request gets the same filter data, possibly
     * null.
     */
    override fun getChannelExtraData(channelModelExtraKey: Int): Any? {
        return category
    }
}
