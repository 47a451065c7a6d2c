package com.tencent.news.shortvideo.api

/**
 * A video card's state, posted on the event bus: clicked in a list, shown or gone on screen, or started.
 */
data class CardVideoStatusEvent(val status: Status, val videoId: String?) {
    enum class Status {
        FromListItemClick,
        ShowInScreen,
        DismissInScreen,
        OnVideoStart,
    }
}
