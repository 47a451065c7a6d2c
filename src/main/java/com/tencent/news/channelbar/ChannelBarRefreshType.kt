package com.tencent.news.channelbar

/**
 * Why the bar's visible item holders are asked to refresh: a skin (day/night, channel skin)
 * change, or the page of the holder becoming selected or unselected.
 */
enum class ChannelBarRefreshType {
    SKIN,
    PAGE_SELECT,
    PAGE_UN_SELECT,
}
