/*
 * A router service that reports a tab selection by passing the page name and index to
 * HippyEventBridge.notifyOrderState.
 */
package com.tencent.news.hippy.impl

import com.tencent.news.hippy.api.HippyTabListener
import com.tencent.news.hippy.core.HippyEventBridge
import com.tencent.news.qnrouter.annotation.Service

@Service
class HippyPageServiceImpl : HippyTabListener {

    override fun onTabSelected(pageName: String, index: Int) {
        HippyEventBridge.notifyOrderState(pageName, index)
    }
}
