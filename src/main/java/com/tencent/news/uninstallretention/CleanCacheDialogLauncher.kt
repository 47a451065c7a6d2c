/*
 * Queues a new clean-cache dialog through PopupManager for the current live activity at priority
 * 800, exposed to Java as CleanCacheDialogLauncher.
 */
@file:JvmName("CleanCacheDialogLauncher")

package com.tencent.news.uninstallretention

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager

fun showDialog() {
    val fragment = CleanCacheDialogFragment()
    val item = PopDialogItem.Builder(ActivityMonitor.getCurrentAliveActivity())
        .setPopUpView(fragment)
        .setPriority(800)
        .build()
    PopupManager.getOrCreate(ActivityMonitor.getCurrentAliveActivity()).showWithPriority(item)
}
