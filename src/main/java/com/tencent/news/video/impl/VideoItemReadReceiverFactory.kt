/*
 * Service factory that wraps the given CountableAdapter in a new VideoItemReadReceiver on each
 * call, so each adapter gets its own receiver to register.
 */
package com.tencent.news.video.impl

import android.content.BroadcastReceiver
import com.tencent.news.kkvideo.receiver.VideoItemReadReceiver
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.adapter.CountableAdapter
import com.tencent.news.video.api.VideoAdapterReceiverFactory

@Service
class VideoItemReadReceiverFactory : VideoAdapterReceiverFactory {
    override fun createReceiver(adapter: CountableAdapter): BroadcastReceiver {
        return VideoItemReadReceiver(adapter)
    }
}
