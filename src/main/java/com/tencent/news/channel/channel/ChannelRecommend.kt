/*
 * Base record naming a sub-channel and the parent channel it belongs to; the refresh, showed and
 * block records all extend it.
 */
package com.tencent.news.channel.channel

import java.io.Serializable

open class ChannelRecommend : Serializable {
    var channel: String = ""
        get() = field
        set(channel) {
            field = channel
        }
    var parentChannel: String = ""
        get() = field
        set(parentChannel) {
            field = parentChannel
        }

    /**
     * Equality looks only at channel and parentChannel, so subclass timestamps and counts never
     * affect it.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is ChannelRecommend &&
                other.channel == channel && other.parentChannel == parentChannel
    }
}
