/*
 * Service factory that builds a new RecommendVideoReceiver bound to the given video tab host on
 * each call, leaving registration of the receiver to the caller.
 */
package com.tencent.news.video.impl

import android.content.BroadcastReceiver
import com.tencent.news.kkvideo.receiver.RecommendVideoReceiver
import com.tencent.news.kkvideo.videotab.VideoTabHost
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.api.VideoBroadcastFactory

@Service
class RecommendVideoReceiverFactory : VideoBroadcastFactory {
    override fun createBroadcastReceiver(host: VideoTabHost): BroadcastReceiver {
        return RecommendVideoReceiver(host)
    }
}
