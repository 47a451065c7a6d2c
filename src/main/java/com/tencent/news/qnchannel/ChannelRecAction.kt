/*
 * Holds one channel recommendation: the channel to insert, its position, and optionally an
 * existing channel it replaces.
 */
package com.tencent.news.qnchannel

/**
 * 待推荐的频道
 */
class ChannelRecAction(
    /**
     * 推荐动作id
     */
    val actionId: String,
    /**
     * 要推荐的频道
     */
    val recChannel: String,
    /**
     * 要插入的位置
     */
    var recPos: Int,
    /**
     * 可能的替换的频道
     */
    val replacedChannel: String? = null,
) {
    override fun toString(): String {
        return "actionId: $actionId, recChannel:$recChannel, recPos:$recPos, replacedChannel:$replacedChannel"
    }

    /**
     * A blank replacedChannel counts as absent, so such an action is handled as a plain add.
     */
    fun hasReplacedChannel() = !replacedChannel.isNullOrBlank()
}
