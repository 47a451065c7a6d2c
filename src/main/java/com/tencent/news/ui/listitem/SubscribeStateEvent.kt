package com.tencent.news.ui.listitem

/**
 * Published on RxBus after a video subscription (appointment) changed: spId is the appointment id,
 * isSubscribe the new state.
 */
data class SubscribeStateEvent(val spId: String, val isSubscribe: Boolean)
