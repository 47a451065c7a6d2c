/*
 * Initializes the live play service, then the service registry, then asks any registered live room
 * callback to run.
 */
package com.tencent.news.live

import com.tencent.news.ilive.api.LiveRoomCallback
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.replugin.ilive.ILivePlayService

object LiveInit {

    @JvmStatic
    fun init() {
        ILivePlayService.init()
        Services.instance()
        Services.get(LiveRoomCallback::class.java)?.onLiveCallback()
    }
}
