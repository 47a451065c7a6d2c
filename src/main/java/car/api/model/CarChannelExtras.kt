/*
 * Writes and reads a channel model's extra string under one shared key; with a null model the
 * setter does nothing and the getter returns null.
 */
@file:JvmName("CarChannelExtras")

package car.api.model

import com.tencent.news.list.protocol.getChannelExtraString

private const val CHANNEL_AUDIO_INFO = 33

/**
 * 设置车频道自定义数据
 */
fun setChannelExtraData(channelModel: CarChannelModel?, value: String) {
    channelModel?.setExtraData(CHANNEL_AUDIO_INFO, value)
}

/**
 * 获取车频道的扩展数据
 */
fun getChannelExtraData(channelModel: CarChannelModel?): String? =
    channelModel?.getChannelExtraString(CHANNEL_AUDIO_INFO)
