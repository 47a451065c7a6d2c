/*
 * Router-exposed audio channel service. It resets state, starts playback from a list of items for
 * a tag or channel, updates a parent's items, checks header matches, reads items per channel key,
 * and reports whether more items exist.
 */
package com.tencent.news.biz_724.api.service

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.annotation.Api

/**
 * 音频频道服务
 */
@Api
interface AudioChannelService {

    /** 重置频道 */
    fun reset()

    /**
     * Only data is required; it is a mutable list that itemBlock also receives. changeTagModel
     * defaults to false, and every callback defaults to null, so callers may omit any of them.
     */
    fun playAudioWithChannel(data: MutableList<Item>, transferTag: TagInfoItem?,channelModel: IChannelModel?,
                                     targetItem: Item?, changeTagModel: Boolean = false,
                                     filterBlock: (() -> Unit)? = null,
                                     itemBlock: ((MutableList<Item>) -> Unit)? = null,
                                     complete: (() -> Unit)? = null)

    /** 更新频道 */
    fun updateItems(parent: Item?, items: List<Item>)

    /**
     * Compares a header, which may be null, and a news id with the given channel key.
     */
    fun matchesHeader(data: TagHeaderModel.TagHeaderData?, newsId: String?, channelKey: String): Boolean

    /**
     * The channel key may be null, and the result is always a non-null list.
     */
    fun getItemsByChannel(channelKey: String?): List<Item>
    fun hasMore(): Boolean
}
