/*
 * A task tip whose priority and type come from its constructor, with a fixed location and a zero
 * timestamp. show attaches the tip to the activity and opens a ProgressBottomBarFragment.
 * getTipInfo exposes that fragment, and findTipInfo in GlobalTipHelper reads it.
 */
package com.tencent.news.plugincommon.plugin_common

import android.app.Activity
import android.os.Bundle
import com.tencent.news.plugincommon.plugin_common.api.TipInfoProvider
import com.tencent.news.ui.integral.task.BaseTaskTip
import com.tencent.news.ui.tips.api.GlobalTipPriority
import com.tencent.news.usergrowth.api.interfaces.GrowthContextHolder

class ProgressBottomBarTip(
    @GlobalTipPriority private var priority: Int,
    private var type: Int
) : BaseTaskTip(), TipInfoProvider {

    override fun getPriority(): Int {
        return priority
    }

    override fun getLocation(): Int {
        return 4
    }

    override fun getType(): Int {
        return type
    }

    override fun getTimestamp(): Long {
        return 0L
    }

    override fun getTipInfo(): GrowthContextHolder? {
        return getFragment()
    }

    /**
     * The fragment is built with the caller's bundle as its arguments, and the result of show4
     * is kept so getFragment can return it.
     */
    override fun show(activity: Activity, bundle: Bundle): Boolean {
        if (activity == null) return false
        attach(activity)
        val fragment = ProgressBottomBarFragment()
        fragment.arguments = bundle
        this.fragment = fragment.show4(activity, this)
        return true
    }

    /**
     * The as? cast gives null before show has stored a fragment, or when the stored value is of
     * another type.
     */
    fun getFragment(): ProgressBottomBarFragment? = fragment as? ProgressBottomBarFragment

}
