/*
 * Tip of type 1103 that builds a WeatherReminderTipFragment with the caller's bundle as its
 * arguments, keeps it in the inherited fragment field and shows it. It reports location 4,
 * priority 1103 and timestamp 0.
 */
package com.tencent.news.ui.menusetting.tips

import android.app.Activity
import android.os.Bundle
import com.tencent.news.ui.integral.task.BaseTaskTip

class WeatherReminderTip : BaseTaskTip() {
    override fun show(activity: Activity?, bundle: Bundle?): Boolean {
        // With no activity nothing is built, and false tells the caller the tip was not displayed.
        if (activity == null) {
            return false
        }
        val weatherReminderTipFragment = WeatherReminderTipFragment()
        weatherReminderTipFragment.setArguments(bundle)
        this.fragment = weatherReminderTipFragment
        weatherReminderTipFragment.show4(activity, this)
        return true
    }

    override fun getLocation(): Int {
        return 4
    }

    override fun getPriority(): Int {
        return 1103
    }

    override fun getType(): Int {
        return 1103
    }

    override fun getTimestamp(): Long {
        return 0L
    }
}
