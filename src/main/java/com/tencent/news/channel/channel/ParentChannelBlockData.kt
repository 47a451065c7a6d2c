/*
 * Records when a parent channel was last blocked from recommendation cards.
 */
package com.tencent.news.channel.channel

class ParentChannelBlockData : ChannelRecommend() {
    /**
     * 屏蔽时间
     */
    var blockTime: Long = 0
        get() = field
        set(blockTime) {
            field = blockTime
        }
}
