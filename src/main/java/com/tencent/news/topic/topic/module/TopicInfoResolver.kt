/*
 * Turns a channel model into a TopicChannelInfo, either the one stored in the model's extra data
 * or one built from its entityId. It then fills a missing item and an empty channel from the
 * model.
 */
package com.tencent.news.topic.topic.module

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.entityId
import com.tencent.news.utils.text.StringUtil

/**
 * 从 [ChannelModelExtras] 里解析出 [TopicChannelInfo]
 */
object TopicInfoResolver {
    @JvmStatic
    fun resolveTopicInfo(channelModel: IChannelModel?): TopicChannelInfo? {
        val redirector = PatchRedirectCenter.getRedirector(21694, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), channelModel) as TopicChannelInfo?
        }
        // 132 is the extra data key that holds the topic info
        var info = channelModel?.getChannelExtraData(132) as? TopicChannelInfo
        val channel = channelModel?.newsChannel

        // A non-empty entityId is the fallback source, and with no stored info and no such id the
        // result is null.
        if (null == info && !StringUtil.isEmpty(channelModel.entityId)) {
            info = TopicChannelInfo.Builder()
                .setTopicId(channelModel.entityId)
                .build()
        }

        // Values already on the info are kept, and only a null item or an empty channel is filled.
        if (null != info) {
            if (null == info.getItem()) {
                info.setItem(channelModel.getDetailItem())
            }
            if (StringUtil.isEmpty(info.getChannel())) {
                info.setChannel(channel)
            }
        }

        return info
    }
}
