package com.tencent.news.live.common.customservice.linkmic

import com.tencent.falco.base.libapi.b
import com.tencent.livesdk.servicefactory.builder.a_2
import com.tencent.livesdk.servicefactory.d

/**
 * Returns a new no-op LinkMicEventListener on each call; provider is ignored.
 */
class LinkMicServiceBuilder : a_2 {
    override fun ʻ(provider: d?): b {
        return LinkMicEventListener()
    }
}
