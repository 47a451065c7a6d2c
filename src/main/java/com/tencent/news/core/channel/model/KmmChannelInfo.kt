package com.tencent.news.core.channel.model

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.qnchannel.api.ICityInfo
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnchannel.api.IEntityInfo
import com.tencent.news.qnchannel.api.IIconStyle
import com.tencent.news.qnchannel.api.IRedDotInfo
import com.tencent.news.qnchannel.api.IUserChannelData
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A channel as the server sends it (channel_id, channel_name, show_type ..., and a city channel's
 * city), seen through [IChannelInfo]. The icon, red dot, extra info, user data and sub channels are
 * held by subclasses that carry them; here they are absent.
 */
@Serializable
open class KmmChannelInfo : IChannelInfo, IKmmKeep {
    var channel_id: String = ""
    var channel_name: String? = null
    var show_type: Int = 1
    var channel_state: Int = 0
    var channel_status: Int = 0
    var channel_web_url: String? = null
    var min_version: Int = 0
    var refresh_word: String? = null
    var ad_code: Int = 0
    var source: String? = null
    var city: KmmCityInfo? = null

    @Transient
    private var _originJson: String = ""

    override fun getOriginJson(): String = _originJson

    override fun setOriginJson(originJson: String) {
        _originJson = originJson
    }

    override fun getAdCode(): Int = ad_code

    override fun getBarIcon(): IIconStyle? = null

    override fun getChannelKey(): String = channel_id

    override fun setChannelKey(channelKey: String) {
        channel_id = channelKey
    }

    override fun getChannelName(): String? = channel_name

    override fun setChannelName(channelName: String?) {
        channel_name = channelName
    }

    override fun getChannelShowType(): Int = show_type

    override fun setChannelShowType(channelShowType: Int) {
        show_type = channelShowType
    }

    override fun getChannelState(): Int = channel_state

    override fun getChannelStatus(): Int = channel_status

    override fun getChannelWebUrl(): String? = channel_web_url

    override fun getCity(): ICityInfo? = city

    override fun getEntityInfo(): IEntityInfo? = null

    override fun getExtraInfo(): Map<String, String>? = null

    override fun getMinVersion(): Int = min_version

    override fun getRedDot(): IRedDotInfo? = null

    override fun getRefreshWord(): String? = refresh_word

    override fun getSubChannels(): List<IChannelInfo>? = null

    override fun getUserData(): IUserChannelData? = null

    companion object {
        fun create(): KmmChannelInfo = KmmChannelInfo()
    }
}
