/*
 * Provides the DebugTextProvider service, returning the text from DebugTips.buildDebugInfo on each
 * getText call.
 */
package com.tencent.news.debug

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.debug.DebugTextProvider

@Service(service = DebugTextProvider::class)
class DebugSummaryServiceImpl : DebugTextProvider {
    override fun getText(): CharSequence? {
        return DebugTips.buildDebugInfo()
    }
}
