/*
 * Reads the feature switch and shows the praise dialog after a short delay.
 * showPraiseDialogDelayed checks eligibility once, then checks again after 200 ms before it builds
 * a popup through PopupManager. markShown records a showing only when the manager accepts the
 * popup.
 */
package com.tencent.news.ui.praisedialog

import android.app.Activity
import android.content.Context
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.base.unwrapContext
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.tip.ToastHelper2

/** 好评引导弹窗的开关读取、Activity 安全获取与延迟展示的工具方法。 */
object PraiseDialogUtils {

    @JvmStatic
    fun isPraiseConfigEnabled(): Boolean {
        return RDConfig.getLegacySwitch("praise_dialog_config", false)
    }

    @JvmStatic
    fun getSafeActivity(context: Context?): Activity? {
        return context.findActivity()
    }

    /** 取未销毁的 Activity；取不到时退回当前顶层 Activity。 */
    @JvmStatic
    fun Context?.findActivity(): Activity? {
        if (this !is Activity) return null
        val activity = unwrapContext(this) as? Activity
        // A finishing Activity falls back to the current top Activity, which may itself be null.
        return if (activity != null && !activity.isFinishing) activity else ActivityMonitor.getCurrentActivity()
    }

    @JvmStatic
    fun showPraiseDialog(context: Context?, excludeShare: Boolean, triggerType: String) {
        showPraiseDialogDelayed(context, excludeShare, triggerType, false)
    }

    @JvmStatic
    fun showPraiseDialogDelayed(context: Context?, excludeShare: Boolean, triggerType: String, checkOnly: Boolean) {
        // This first check may change counters when checkOnly is false. The delayed recheck passes
        // true, so counters move only once per call.
        if (!PraiseDialogController.shouldShow(context, excludeShare, triggerType, checkOnly)) return
        TaskBridge.getDispatcher().postDelayed({
            if (!PraiseDialogController.shouldShow(context, excludeShare, triggerType, true)) return@postDelayed
            ToastHelper2.getInstance().cancelAsync()
            // If no usable Activity remains after the delay, nothing is shown and nothing is
            // recorded.
            val activity = getSafeActivity(context) ?: return@postDelayed
            val item = PopDialogItem.Builder(activity)
                .setPriority(300)
                .setAutoDismiss(true)
                .setPopUpView(PraiseDialog())
                .build()
            if (PopupManager.getOrCreate(activity).showWithPriority(item)) {
                PraiseDialogController.markShown()
            }
        }, 200)
    }
}
