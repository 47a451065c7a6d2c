/*
 * Records the auto-show preference only when the bundle sets that key, then after a 200 ms delay
 * on the task dispatcher creates tip type 100 and shows it with the caller's bundle.
 */
package com.tencent.news.visitor.tips

import android.app.Activity
import android.os.Bundle
import com.tencent.news.startup.privacy.PrivacyPrefs
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.tips.api.TipFactory

fun scheduleExitDialog(activity: Activity, bundle: Bundle?) {
    if (bundle != null && bundle.getBoolean("key_enable_exit_visit_mode_dialog_auto_show")) {
        PrivacyPrefs.setExitVisitModeDialogAutoShow(activity, true)
    }

    // 延迟 200ms 展示
    TaskBridge.getDispatcher().postDelayed({
        showExitDialog(activity, bundle)
    }, 200L)
}

private fun showExitDialog(activity: Activity, bundle: Bundle?) {
    // Type 100 is the type that ExitVisitModeTip and ExitVisitModeTipProvider both report.
    val exitVisitModeTip = TipFactory.create(100)
    exitVisitModeTip.show(activity, bundle ?: Bundle())
}
