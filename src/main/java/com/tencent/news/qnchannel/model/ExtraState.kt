/*
 * A serializable record of a local channel's extra info. Its inner ExtraStateInfo exposes the
 * outer fields live as a ChannelIdentity, with city_outstand serving as extraState.
 */
package com.tencent.news.qnchannel.model

import com.tencent.news.qnchannel.api.ChannelIdentity
import com.tencent.news.qnchannel.api.ExtraStateType
import java.io.Serializable

/**
 * 地方频道扩展信息
 */
class ExtraState : Serializable {

    @ExtraStateType
    var city_outstand: Int = 0
    var channel_id: String = ""
    var category_name: String = ""

    inner class ExtraStateInfo: ChannelIdentity {
        override val channelId: String get() = channel_id
        override val channelName: String get() = category_name
        override val extraState: Int get() = city_outstand
    }
}
