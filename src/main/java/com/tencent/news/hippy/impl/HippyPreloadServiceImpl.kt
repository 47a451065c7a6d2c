/*
 * A router service whose sendEvent ignores the event name and always starts the cell engine
 * asynchronously with "preLoad".
 */
package com.tencent.news.hippy.impl

import com.tencent.news.hippy.api.HippyEventSender
import com.tencent.news.hippy.ui.cell.HippyCellEngine2
import com.tencent.news.qnrouter.annotation.Service

@Service
class HippyPreloadServiceImpl : HippyEventSender {

    override fun sendEvent(name: String) {
        HippyCellEngine2.startEngineAsync("preLoad")
    }
}
