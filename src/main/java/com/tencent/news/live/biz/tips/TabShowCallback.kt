/*
 * Handles LiveStartData delivered for a tab. It rechecks the channel and the data, then shows the
 * tip through the service and marks it shown.
 */
package com.tencent.news.live.biz.tips

import android.view.ViewGroup

private class TabShowCallback(
    private val controller: LiveStartTipService,
    private val rootView: ViewGroup,
    private val tabId: String
): (LiveStartData) -> Unit {
    override fun invoke(data: LiveStartData) {
        // The channel is checked at delivery time, so a tab change before the data arrives
        // suppresses the tip.
        if (!LiveStartDataChecker.isChannelValid()) {
            LiveStartTipLog.log("skip for channel check invalid when data back.")
            return
        }
        if (!LiveStartDataChecker.isDataValid(data)) {
            LiveStartTipLog.log("skip for data invalid.")
            return
        }
        LiveStartTipService.showTipFor(controller, rootView, data, tabId)
        // This runs only after showTipFor returns, so skipped data leaves the frequency store
        // untouched.
        LiveStartTipRecorder.markShown()
    }
}
