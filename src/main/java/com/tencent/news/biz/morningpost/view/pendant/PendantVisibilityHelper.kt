/*
 * Decides whether the pendant may appear by checking the open page activities for a ShellActivity
 * whose root fragment is the morning post component, and separately reads a remote on/off switch;
 * neither check holds state.
 */
package com.tencent.news.biz.morningpost.view.pendant

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.basebiz.ShellActivity
import com.tencent.news.biz.morningpost.page.MorningPostRootComponentFragment
import com.tencent.news.config.rdelivery.RDConfig

/*
 * 挂件可见性判断
 */

/**
 * 判断是否可以显示可见性挂件
 * 
 * 当前实现：检查是否打开了早报页面
 */
fun isPendantShowable(): Boolean {
    return isMorningPostFragmentShown()
}

/**
 * 检查是否打开了早报页面
 */
fun isMorningPostFragmentShown(): Boolean {
    val pageActivities = ActivityMonitor.getPageActivities()
    // The scan returns on the first match, so a single open morning post page is enough for any
    // stack of pages.
    for (activity in pageActivities) {
        if (activity is ShellActivity) {
            val fragment = activity.mRootFragment
            if (fragment is MorningPostRootComponentFragment) {
                return true
            }
        }
    }
    return false
}

/**
 * 检查功能开关是否开启
 */
fun isFeatureEnabled(): Boolean {
    // When the remote switch is missing, the default false keeps the feature off.
    return RDConfig.getSwitch("public_welfare_config", false)
}
