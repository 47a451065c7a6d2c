/*
 * Builds a BroadcastReceiver tied to the VideoTabHost passed in on each call.
 */
package com.tencent.news.video.api

import android.content.BroadcastReceiver
import com.tencent.news.kkvideo.videotab.VideoTabHost
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoBroadcastFactory {
    fun createBroadcastReceiver(host: VideoTabHost): BroadcastReceiver
}
