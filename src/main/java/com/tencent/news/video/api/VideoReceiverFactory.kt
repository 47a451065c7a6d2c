/*
 * Creates a BroadcastReceiver with no arguments on each call.
 */
package com.tencent.news.video.api

import android.content.BroadcastReceiver
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoReceiverFactory {
    fun create(): BroadcastReceiver
}
