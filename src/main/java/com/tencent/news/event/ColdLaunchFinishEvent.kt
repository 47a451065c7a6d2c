package com.tencent.news.event

/**
 * A sticky RxBus event: the cold launch has finished (the main page resumed for the first time).
 * [isSent] keeps it from being posted twice in one process.
 */
class ColdLaunchFinishEvent {
    companion object {
        var isSent: Boolean = false
    }
}
