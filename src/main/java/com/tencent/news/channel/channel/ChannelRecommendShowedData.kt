/*
 * Records which pair last got a card and when, for reuse the same day.
 */
package com.tencent.news.channel.channel

class ChannelRecommendShowedData : ChannelRecommend() {
    /**
     * 当天时间戳
     */
    var showTime: Long = 0
        get() = field
        set(showTime) {
            field = showTime
        }
}
