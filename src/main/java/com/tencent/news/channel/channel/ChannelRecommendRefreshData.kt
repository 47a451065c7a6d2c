/*
 * Refresh counter for one channel and parent pair: frequency counts refreshes since
 * firstRefreshShowTime, the start of the counting window.
 */
package com.tencent.news.channel.channel

class ChannelRecommendRefreshData : ChannelRecommend() {
    /**
     * 首次日期
     */
    var firstRefreshShowTime: Long = 0
        get() = field
        set(firstRefreshShowTime) {
            field = firstRefreshShowTime
        }

    /**
     * 下刷频率统计
     */
    var frequency = 0
        get() = field
        set(frequency) {
            field = frequency
        }
}
