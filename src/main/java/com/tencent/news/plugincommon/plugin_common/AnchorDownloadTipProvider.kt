/*
 * Registers, through the GlobalTip annotation and TipCreator, a creator for tip type 1003 that
 * builds a ProgressBottomBarTip with 1003 as both arguments.
 */
package com.tencent.news.plugincommon.plugin_common

import com.tencent.news.ui.tips.api.GlobalTip
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipCreator

@GlobalTip
class AnchorDownloadTipProvider: TipCreator {
    override fun getType(): Int = 1003
    override fun create(): GlobalTip2 {
        return ProgressBottomBarTip(
            1003,
            1003
        )
    }
}
