/*
 * Router API that builds the ViewHolderFactory driving video play logic for a channel list from
 * its adapter, play logic and channel id.
 */
package com.tencent.news.kkvideo.videotab

import com.tencent.news.list.framework.ChannelListManager
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.video.playlogic.PlayLogicExtension

@Api
interface VideoLogicFactory {
    fun createVideoLogic(channelAdapter: ChannelListManager<*, *>?, playLogic: PlayLogicExtension?, channelId: String?): ViewHolderFactory
}
