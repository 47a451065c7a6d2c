package com.tencent.news.core.channel.model

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.qnchannel.api.ICityInfo
import kotlinx.serialization.Serializable

/**
 * The city of a city channel as the channel data sends it with the channel ([KmmChannelInfo.city]):
 * its area code, label and order, its type (2 a province) and the province it belongs to.
 */
@Serializable
class KmmCityInfo : ICityInfo, IKmmKeep {
    var ad_code: Int = 0
    @JvmField
    var label: String? = null
    @JvmField
    var order: Int = 0
    var channel_type: Int = 0
    var channel_group: String? = null

    override fun getAdCode(): Int = ad_code

    override fun getLabel(): String? = label

    override fun getOrder(): Int = order

    override fun getChannelType(): Int = channel_type

    override fun getChanelGroup(): String? = channel_group
}
