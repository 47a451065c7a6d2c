/*
 * Answers ChannelIdProvider queries with the deviceId field of the StartupInfo singleton.
 */
package com.tencent.news.startup.boot

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.startup.api.ChannelIdProvider

@Service
class ChannelIdProviderImpl : ChannelIdProvider {
    override fun getChannelId(): String? {
        return StartupInfo.getInstance().deviceId
    }
}
