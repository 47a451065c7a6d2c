/*
 * Registers, through GlobalTip, a creator that returns a new EarthquakeReminderTask for tip type
 * 1104. This is the style EarthquakeOverlay passes to TipsDisplayTask.
 */
package com.tencent.news.ui.menusetting.tips

import com.tencent.news.ui.tips.api.GlobalTip
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipCreator

@GlobalTip
class EarthquakeReminderTipFactory : TipCreator {

    override fun getType(): Int {
        return 1104
    }

    override fun create(): GlobalTip2 {
        return EarthquakeReminderTask()
    }
}
