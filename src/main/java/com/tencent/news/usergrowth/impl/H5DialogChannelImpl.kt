/*
 * Answers H5 dialog channel questions by reading ChannelH5Scene. The channel key is read from it
 * on every access, and matching is delegated to isChannelAllowed with all three arguments
 * unchanged.
 */
package com.tencent.news.usergrowth.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig
import com.tencent.news.ui.newuser.h5dialog.scene.ChannelH5Scene
import com.tencent.news.usergrowth.api.interfaces.H5DialogChannelChecker

@Service
class H5DialogChannelImpl : H5DialogChannelChecker {
    override val channel: String
        get() = ChannelH5Scene.currentChannelKey

    override fun matchChannel(channelList: Array<H5DialogConfig.ChannelListData>?, channelId: String?, channelSource: String?): Boolean {
        return ChannelH5Scene.isChannelAllowed(channelList, channelId, channelSource)
    }
}
