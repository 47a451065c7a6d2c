package com.tencent.news.visitor.tips

import android.app.Activity
import android.os.Bundle
import com.tencent.news.ui.integral.task.BaseTaskTip

class PersonalRecommendSubMenuTip : BaseTaskTip() {
    override fun getPriority(): Int {
        return 102
    }

    /**
     * Type 102 must match PersonalRecommendSubMenuTipProvider.getType.
     */
    override fun getType(): Int {
        return 102
    }

    override fun getLocation(): Int {
        return 4
    }

    override fun show(activity: Activity, args: Bundle): Boolean {
        // Keeps the created fragment in fragment so the base class can dismiss it later; always
        // reports success, even if the fragment cannot show.
        OpenPersonalRecommendTipFragment4SubMenu().also { fragment = it }.show4(activity, this)
        return true
    }

    override fun getTimestamp(): Long {
        return 0
    }
}
