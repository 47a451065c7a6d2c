/*
 * Declares the routed service contract for reporting one focus or unfocus action on a tracked
 * item.
 */
package com.tencent.news.ui.hottrace

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.hottrace.helper.FocusInfo

@Api
interface FocusTraceApi {

    fun reportFocus(focusInfo: FocusInfo)
}
