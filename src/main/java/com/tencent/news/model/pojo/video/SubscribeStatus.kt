package com.tencent.news.model.pojo.video

/**
 * VideoOrderInfo.isOrder values: 1 subscribed (as isSubscribed reads it), 0 not subscribed.
 */
enum class SubscribeStatus(val status: Int) {
    Subscribed(1),
    Unsubscribed(0),
}
