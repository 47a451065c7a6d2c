package com.tencent.news.ilive.api

/**
 * Published on RxBus when the user reserves a live room or cancels the reservation, so that other
 * pages showing the room follow.
 */
data class SubscribeStatusEvent(val subscribeStatus: SubscribeStatus)
