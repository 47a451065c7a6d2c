/*
 * Tip creator, marked with GlobalTip, that returns a new WeatherReminderTip on each create call
 * and declares type 1103, matching the tip's own type.
 */
package com.tencent.news.ui.menusetting.tips

import com.tencent.news.ui.tips.api.GlobalTip
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipCreator

@GlobalTip
class WeatherReminderTipProvider : TipCreator {
    override fun create(): GlobalTip2 {
        return WeatherReminderTip()
    }

    override fun getType(): Int {
        return 1103
    }
}
