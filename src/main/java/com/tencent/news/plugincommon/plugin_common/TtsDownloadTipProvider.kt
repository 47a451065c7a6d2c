/*
 * Registers a TipCreator for tip type 1004, one of the types PluginDownloadServiceImpl fills texts
 * for, and builds ProgressBottomBarTip(1004, 1004) on each create call.
 */
package com.tencent.news.plugincommon.plugin_common

import com.tencent.news.ui.tips.api.GlobalTip
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipCreator

@GlobalTip
class TtsDownloadTipProvider: TipCreator {
    override fun getType(): Int = 1004
    override fun create(): GlobalTip2 {
        return ProgressBottomBarTip(
            1004,
            1004
        )
    }
}
