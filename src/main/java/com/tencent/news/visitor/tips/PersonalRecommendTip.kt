/*
 * Defines the type 101 tip at location 4, which opens OpenPersonalRecommendTipFragment and keeps
 * it in fragment so the base class can dismiss it.
 */
package com.tencent.news.visitor.tips

import android.app.Activity
import android.os.Bundle
import com.tencent.news.ui.integral.task.BaseTaskTip
import com.tencent.news.ui.tips.api.GlobalTip2

class PersonalRecommendTip : BaseTaskTip() {
    override fun getPriority(): Int {
        return 101
    }

    override fun getType(): Int {
        return 101
    }

    override fun getLocation(): Int {
        return 4
    }

    override fun show(activity: Activity, args: Bundle): Boolean {
        OpenPersonalRecommendTipFragment().also { fragment = it }.show4(activity, this)
        return true
    }

    override fun getTimestamp(): Long {
        return 0
    }

    /**
     * Dismisses the incoming tip when it is present; the result is true whether tip is null or
     * not.
     */
    override fun replaceWith(me: GlobalTip2?, tip: GlobalTip2?): Boolean {
        return tip?.apply { dismissSafely() }?.let {
            true
        } ?: true
    }
}
