/*
 * Registered through the qnrouter @Service annotation, it answers each onLiveCallback by running
 * ILiveMsgDispatcher.init().
 */
package com.tencent.news.ilive

import com.tencent.news.ilive.api.LiveRoomCallback
import com.tencent.news.ilive.msg.ILiveMsgDispatcher
import com.tencent.news.qnrouter.annotation.Service

@Service
class LiveMsgServiceImpl : LiveRoomCallback {

    override fun onLiveCallback() {
        ILiveMsgDispatcher.init()
    }
}
