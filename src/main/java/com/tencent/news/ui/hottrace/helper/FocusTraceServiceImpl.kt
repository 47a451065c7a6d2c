/*
 * Default router-registered FocusTraceApi implementation, which passes every focus report straight
 * to SpecialFocusHelper.
 */
package com.tencent.news.ui.hottrace.helper

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.hottrace.FocusTraceApi

@Service(
    service = FocusTraceApi::class
)
class FocusTraceServiceImpl : FocusTraceApi {
    override fun reportFocus(focusInfo: FocusInfo) {
        SpecialFocusHelper.handleFocus(focusInfo)
    }
}
