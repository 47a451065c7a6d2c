/*
 * Default VideoLogicFactory registered as a service; every call builds a new PlayController from
 * the given arguments.
 */
package com.tencent.news.kkvideo.videotab

import com.tencent.news.list.framework.ChannelListManager
import com.tencent.news.kkvideo.playlogic.VideoAutoPlayLogic
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.playlogic.PlayLogicExtension

@Service
class VideoLogicFactoryImpl: VideoLogicFactory {
    override fun createVideoLogic(channelAdapter: ChannelListManager<*, *>?, playLogic: PlayLogicExtension?, channelId: String?): ViewHolderFactory {
        // Hard casts: an adapter that is not a VideoTabAdapter, a play logic that is not a
        // VideoAutoPlayLogic, or null for either makes this throw.
        return PlayController(channelAdapter as VideoTabAdapter, playLogic as VideoAutoPlayLogic, channelId)
    }

}
