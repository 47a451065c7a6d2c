/*
 * Decides whether a channel model is an om channel: its key is in CHANNEL_KEYS, or its entity show
 * order equals ShowOrder.defaultShowOrder(). A missing entityInfo counts as show order 0.
 */
package com.tencent.news.ui

import com.tencent.news.extension.isTrue
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.entityInfo

object OmChannelChecker {

    @JvmField
    val CHANNEL_KEYS = setOf(
        "om_miniVideo",
        "om_article",
        "om_video"
    )

    @JvmStatic
    fun isOmChannel(model: IChannelModel): Boolean {
        return CHANNEL_KEYS.contains(model.channelKey).isTrue() ||
            (model.entityInfo?.showOrder ?: 0) == ShowOrder.defaultShowOrder()
    }
}
