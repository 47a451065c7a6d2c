/*
 * Turns a view's clicks into a cold flow, with EventCollector notified before and after each click
 * is sent.
 */
package com.tencent.news.extension

import android.os.Looper
import android.view.View
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

// Emits the view on every click; the listener is removed when the flow is closed.
fun View.clicks() = callbackFlow<View> {
    // Runs when collection starts, so the collector must be on the main thread or check throws.
    assertMainThread()
    setOnClickListener { v ->
        sendClick(v)
    }
    awaitClose { setOnClickListener(null) }
}

private fun ProducerScope<View>.sendClick(v: View) {
    EventCollector.getInstance().onViewClickedBefore(v)
    // trySend never suspends, so a click is dropped if the buffer is full or the channel closed.
    trySend(v)
    EventCollector.getInstance().onViewClicked(v)
}

private fun assertMainThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) { "Expected to be called on the main thread" }
}
