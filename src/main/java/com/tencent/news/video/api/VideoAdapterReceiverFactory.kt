/*
 * Builds a BroadcastReceiver for a given CountableAdapter; the adapter is passed per call.
 */
package com.tencent.news.video.api

import android.content.BroadcastReceiver
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.adapter.CountableAdapter

@Api
interface VideoAdapterReceiverFactory {
    fun createReceiver(adapter: CountableAdapter): BroadcastReceiver
}
