/*
 * Serializable channel widget payload holding an optional channel and an optional guest, both null
 * until decoded or set.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.channel.model.QnKmmChannelInfoSerializer
import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.QnKmmGuestInfoSerializer
import com.tencent.news.qnchannel.api.IChannelInfo
import kotlinx.serialization.Serializable

@Serializable
class ChannelWidgetData : StructWidgetData() {
    /**
     * IChannelInfo is an interface, so kotlinx.serialization needs this explicit serializer to
     * decode it.
     */
    @Serializable(with = QnKmmChannelInfoSerializer::class)
    var channel_info: IChannelInfo? = null

    @Serializable(with = QnKmmGuestInfoSerializer::class)
    var user_info: GuestInfo2? = null
}
