package com.tencent.news.core.channel.model

import com.tencent.news.core.list.model.QnCompatSerializer
import com.tencent.news.core.platform.JsonCodecRegistry
import com.tencent.news.qnchannel.api.IChannelInfo

/**
 * IChannelInfo uses the channel codec, backed by the generated KmmChannelInfo serializer.
 */
object QnKmmChannelInfoSerializer : QnCompatSerializer<IChannelInfo>(
    codec = JsonCodecRegistry.getChannelInfoCodec(),
    original = KmmChannelInfo.serializer(),
)
