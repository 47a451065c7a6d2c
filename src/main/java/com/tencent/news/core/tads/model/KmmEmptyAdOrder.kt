/*
 * Marks an empty order; adIndex records only its position and channel.
 */
package com.tencent.news.core.tads.model

class KmmEmptyAdOrder(index: Int, channelId: String) : KmmAdOrder(), IKmmEmptyAdOrder {

    init {
        adIndex.loid = index
        adIndex.adChannel = channelId
    }
}
