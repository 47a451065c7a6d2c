/*
 * Shows a two-button dialog that asks the user to turn on notifications: index 0 is a delayed
 * prompt shown only on the home screen, and index 1 is an immediate prompt about replies. The
 * index picks the title from PushTipStrings and the message from remote config, falling back to
 * the default messages. Delayed display goes through scheduleShow, which uses the shared flag in
 * PushTipStrings so that only one show is pending at a time.
 */
package com.tencent.news.push.mainproc

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.push.notify.NotificationStatus
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.pushguide.PushGuideManager
import com.tencent.news.utils.SLog
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DialogBuilder
import com.tencent.news.widget.notify.NotificationSettingsHelper

/** 推送/回复 开关提示弹窗 */
internal class PushSwitchDialogPrompt {
    /**
     * 延迟执行，必须在主页面
     */
    fun showFromStart(activity: Activity, afterShow: () -> Unit) {
        // 20 s 后显示弹窗
        scheduleShow(20000L) {
            // The home check runs when the delay fires, not when it is scheduled, so nothing is
            // shown if the user has left the home channel by then; afterShow runs only when the
            // dialog was shown.
            if (isOnHomeTab(activity)) {
                showDialogFor(activity, 0)
                afterShow()
            }
        }
    }

    /**
     * 回复通知开启提示
     */
    fun showReplyPrompt(activity: Activity) {
        showDialogFor(activity, 1)
    }

    /**
     * 显示通知栏开启策略弹窗
     * @param activity 上下文
     * @param index 触发入口(推荐 or 回复)，决定弹框文案
     */
    private fun showDialogFor(activity: Activity, index: Int) {
        val (title, msg) = getPromptContent(index)

        val dialog = DialogBuilder.createDialogBuilder(activity)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton("现在开启") { di, _ ->
                dismissDialog(di)
                enableNotification(activity, index)
            }
            .setNegativeButton("取消") { di, _ -> dismissDialog(di) }
            .setOnCancelListener { di -> dismissDialog(di) }
            .create()
        dialog.show()

        // 生命周期管理器，离开activity主动取消
        (activity as? BaseActivity)?.registerLifeCycleCallback { dismissDialog(dialog) }
    }

    /**
     * 打开通知栏设置页，开启通知
     */
    private fun enableNotification(context: Context, index: Int) {
        PushGuideManager.enablePush()
        // Push is enabled in the app whatever the system state is; the settings page opens only
        // when the system check reports notifications as off.
        if (!NotificationStatus.checkNotificationEnabled(context, true)) {
            NotificationSettingsHelper.openAppNotificationSettings(context)
        }
    }

    private fun dismissDialog(dialog: DialogInterface?) {
        try {
            dialog?.dismiss()
        } catch (ex: Exception) {
            SLog.logException(ex)
        }
    }

    /**
     * 配置弹窗文案
     */
    private fun getPromptContent(index: Int): Pair<String, String> {
        val texts = getRemoteTexts()
        val clazz = PushTipStrings

        // The index must be 0 or 1, because both arrays hold exactly two entries.
        return Pair(clazz.getSwitchTitles()[index], texts[index])
    }

    /**
     * 远程配置的弹窗文案，格式：文案一|文案二
     */
    private fun getRemoteTexts(): Array<String> {
        var texts = PushTipStrings.getSwitchMessages()
        ClientExpHelper.getPushSwitchDialogText().let { all ->
            if (!StringUtil.isEmpty(all)) {
                // For example, "A|B|C" gives ["A","B"], while "A" alone splits into one part and
                // the defaults are kept.
                all.split("|").let { till -> if (till.size > 1) texts = arrayOf(till[0], till[1]) }
            }
        }
        return texts
    }

    /**
     * 延迟执行，已调度时不重复调度
     */
    private fun scheduleShow(delay: Long, action: () -> Unit) {
        if (PushTipStrings.isPromptScheduled()) {
            return
        }
        // The flag is set right after posting and cleared inside the task before the action runs,
        // so calls made during the wait return early, and a new schedule is allowed once the task
        // fires.
        TaskBridge.getDispatcher().postDelayed({
            PushTipStrings.setPromptScheduled(false)
            action()
        }, delay)

        PushTipStrings.setPromptScheduled(true)
    }

    /**
     * 最上层为主页面且位于首页频道时才返回 true
     */
    private fun isOnHomeTab(context: Activity): Boolean {
        val topActivity = ActivityMonitor.getCurrentActivity()
        val isTopMostScreen = topActivity is MainActivityHost
        // The passed activity must itself be a MainActivityHost on tab "news_news", separately
        // from the top-activity check, and the top channel must be "news_news_top".
        val isInMainTab = (context as? MainActivityHost)?.mainHomeMgr?.currentTabId == "news_news"
        val topChn: String? = ChannelNavigator.getTopChannel()
        val isHome = topChn == "news_news_top"
        return isTopMostScreen && isInMainTab && isHome
    }
}
