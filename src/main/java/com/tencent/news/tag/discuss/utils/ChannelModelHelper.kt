/*
 * Writes tag page parameters into a channel model using fixed extra-data keys plus tag-info and
 * detail-item setters, and returns the same model instance.
 */
package com.tencent.news.tag.discuss.utils

import com.tencent.news.list.protocol.ChannelPageKeyHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.setTagInfoItem

object ChannelModelHelper {
/**
 * 统一填充ChannelModel
 */
@JvmStatic
fun fillChannelModel(
    channelModel: IChannelModel,
    channelKey: String?,
    tagId: String?,
    tagName: String?,
    tagDesc: String?,
    tagInfo: TagInfoItem?,
    detailItem: Item?,
    msgList: List<String?>? = emptyList(),
    userIds: List<String?>? = emptyList(),
): IChannelModel {
    channelModel.setExtraData(6, channelKey)
    channelModel.setExtraData(130, tagName)
    channelModel.setExtraData(125, tagDesc)
    channelModel.setTagInfoItem(tagInfo)
    // A null detail item is skipped, which leaves whatever detail item the model already held.
    detailItem?.let {
        channelModel.setDetailItem(it)
    }
    channelModel.setExtraData(121, msgList)
    channelModel.setExtraData(122, userIds)

    // Only models implementing ChannelPageKeyHolder receive the page key, and a null channel key
    // is passed as an empty string.
    if (channelModel is ChannelPageKeyHolder) {
        channelModel.setChannelPageKey(channelKey.orEmpty())
    }
    return channelModel
}
}
