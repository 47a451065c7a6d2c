/*
 * Decides whether to show a prompt asking the user to turn on push notifications, both at startup
 * and for a set of follow, order and post scenes. tryShowFocusPushGuideDialog maps a scene string
 * to a show* method. Each show* method asks a paired check method, where true means "do not show",
 * and otherwise opens FocusOpenPushGuideDialog; some scenes fall back to a lighter FocusPushGuide
 * bubble. Most checks stop first when system notifications are already on, then consult a
 * per-scene store, and a debug-only preference can override that store result. A scene reports
 * true only when the strong dialog opens; bubbles report false.
 */
package com.tencent.news.service

import android.content.Context
import android.view.View
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.biz.push.api.PushGuideDialogApi
import com.tencent.news.push.notify.NotificationStatus
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.ui.pushguide.FocusPushGuide
import com.tencent.news.ui.pushguide.dialog.FocusOpenPushGuideDialog
import com.tencent.news.ui.pushguide.dialog.StartupOpenPushGuideDialog
import com.tencent.news.ui.pushguide.store.ThingFocusPushDialogGuideStore
import com.tencent.news.ui.pushguide.store.ThingFocusPushSnackBarGuideStore
import com.tencent.news.ui.pushguide.store.FocusOpenPushGuideDialogSp
import com.tencent.news.ui.pushguide.store.LiveForecastPushGuideSp
import com.tencent.news.ui.pushguide.store.LongVideoOrderPushGuideSp
import com.tencent.news.ui.pushguide.store.MorningPostFocusPushGuideSp
import com.tencent.news.ui.pushguide.store.MorningPostSnackBarGuideSp
import com.tencent.news.ui.pushguide.store.QuestionFocusPushDialogGuideStore
import com.tencent.news.ui.pushguide.store.QuickAskOrderSnackBarGuideStore
import com.tencent.news.ui.pushguide.store.StartupPushDialogGuideStore
import com.tencent.news.ui.pushguide.store.TagFocusPushDialogGuideStore
import com.tencent.news.ui.pushguide.store.TagFocusPushSnackBarGuideStore
import com.tencent.news.ui.pushguide.store.VideoOrderPushSnackBarGuideStore
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.DateUtils2

@Service(service = PushGuideDialogApi::class)
class PushGuideServiceImpl : PushGuideDialogApi {
    /**
     * 展示开启推送引导页面(弹窗式)
     */
    override fun showPushGuideDialog(context: Context?, fromScene: String) {
        // A null context falls back to the activity currently tracked by ActivityMonitor.
        val tmpContext = context ?: ActivityMonitor.getCurrentActivity()
        // isAppStartupShowGuide returns true to block, so the dialog opens only when every gate in
        // it passes.
        if (isAppStartupShowGuide(tmpContext)) return
        StartupOpenPushGuideDialog.show(tmpContext, fromScene)
    }

    /**
     * 尝试展示开启推送引导页面(弹窗式+ SnackBar 气泡式)
     * @return：是否展示推送引导弹窗
     */
    override fun tryShowFocusPushGuideDialog(
        context: Context?,
        fromScene: String,
        targetView: View?,
        params: Map<String, String>?,
    ): Boolean {
        // Same fallback as showPushGuideDialog: a null context becomes the current activity before
        // any scene check runs.
        val tmpContext = context ?: ActivityMonitor.getCurrentActivity()
        // Scene keys must match exactly, and an unknown scene returns false without showing
        // anything. Only morning_post and live_forecast forward params; the order and quick-ask
        // scenes use their null default.
        return when (fromScene) {
            "user_focus" -> {
                showUserFocusGuide(tmpContext, fromScene, targetView)
            }

            "tag_focus" -> {
                showTagFocusGuide(tmpContext, fromScene, targetView)
            }

            "question_focus" -> {
                showFocusGuide(tmpContext, fromScene, targetView)
            }

            "video_order_post" -> {
                showVideoOrderGuide(tmpContext, fromScene, targetView)
            }

            "long_video_order_post" -> {
                showLongVideoOrderGuide(tmpContext, fromScene, targetView)
            }

            "morning_post" -> {
                showMorningPostGuide(tmpContext, fromScene, targetView, params)
            }

            "thing_focus" -> {
                showThingFocusGuide(tmpContext, fromScene, targetView)
            }

            "live_forecast" -> {
                showLiveForecastGuide(tmpContext, fromScene, targetView, params)
            }

            "quick_ask" -> {
                showQuickAskGuide(tmpContext, fromScene, targetView)
            }

            else -> false
        }
    }

    // 调试模式下可通过 sp 开关取消推送引导的次数限制
    fun isPushGuideNoLimitDebug(): Boolean {
        // Both conditions must hold, so release builds ignore the preference. When it is true,
        // every "&& !isPushGuideNoLimitDebug()" term below becomes false and the store record
        // stops blocking, but earlier checks such as notification status, the experiment or active
        // time still apply.
        return AppUtil.isDebugMode() && AppUtil.getSharedPreferences("sp_config", 0)
            .getBoolean("sp_push_guide_no_limit_debug", false)
    }

    // 返回 true 表示本次不展示启动推送引导弹窗
    fun isAppStartupShowGuide(context: Context): Boolean {
        // 实验未开启时不展示
        if (!ClientExpHelper.isPushOpen30sEnabled()) return true
        // 用户已经打开系统通知开关
        if (NotificationStatus.checkNotificationEnabled(context, true)) return true
        // 启动后未达到配置的活跃时长时不弹窗
        if (DateUtils2.secondsBetween(System.currentTimeMillis(), StartFromManager.getCurrentStartTimestamp()*1000) < RemoteConfigValues.getPushGuideAppActiveTime()) {
            // The start timestamp is multiplied by 1000 to match the millisecond clock. Example:
            // if secondsBetween yields 20 and the configured active time is 30, then 20 < 30 and
            // the startup dialog is skipped for now.
            return true
        }
        // Last gate: a true result from the startup store blocks the dialog, unless the debug flag
        // is set.
        return StartupPushDialogGuideStore.shouldShowDialog() && !isPushGuideNoLimitDebug()
    }

    /**
     * 关注用户引导推送
     * */
    fun showUserFocusGuide(
        context: Context,
        fromScene: String?,
        targetView: View?
    ): Boolean {
        // shouldShowFocusPushGuide returns true to block, so the dialog opens only when it returns
        // false.
        if (!shouldShowFocusPushGuide(context)) {
            FocusOpenPushGuideDialog.show(context, fromScene.orEmpty(), targetView)
            return true
        }
        return false
    }

    // 返回 true 表示不展示关注推送强引导弹窗
    fun shouldShowFocusPushGuide(context: Context): Boolean {
        val tmpDialogSp = FocusOpenPushGuideDialogSp

        // Unlike the other scene checks, this one does not check notification status. It blocks
        // when either the CP-focus push mark or the shown-or-cancelled mark is set, and the debug
        // flag lifts both.
        return (tmpDialogSp.hasCpFocusPushed() || tmpDialogSp.isShowOrCancelled()) && !isPushGuideNoLimitDebug()
    }

    /**
     * 标签引导开启推送
     * */
    fun showTagFocusGuide(
        context: Context,
        fromScene: String?,
        targetView: View?
    ): Boolean {
        // Two tiers: the strong dialog is tried first, and only when it is blocked is the bubble
        // tried. The bubble path returns false even when the bubble appears.
        if (!canShowTagFocusGuide(context)) {
            FocusOpenPushGuideDialog.show(context, fromScene.orEmpty(), targetView)
            return true
        } else if (!canShowTagFocusPushSwitchGuide(context)) {
            // 展示推送开关气泡引导
            if (FocusPushGuide(context, "", false, null, fromScene.orEmpty()).showGuide()) {
                // 记录气泡引导已展示
                TagFocusPushSnackBarGuideStore.hasShownSnackBar()
            }
        }
        return false
    }

    /**
     * 返回 true 表示不展示标签推送强引导弹窗
     */
    fun canShowTagFocusGuide(context: Context): Boolean {
        // With notifications already on there is nothing to prompt, so the dialog is blocked.
        if (NotificationStatus.checkNotificationEnabled(context, true)) {
            return true
        }
        return TagFocusPushDialogGuideStore.shouldShowDialog() && !isPushGuideNoLimitDebug()
    }

    /**
     * 返回 true 表示不展示标签推送弱引导气泡Snack
     */
    fun canShowTagFocusPushSwitchGuide(context: Context): Boolean {
        // 系统通知开关和推送开关均已开启时, 按气泡展示记录判断
        return if (NotificationStatus.checkNotificationEnabled(context, true) && PushSwitchHelper.isPushEnabled()) {
            // The bubble is considered only when system notifications and the in-app push switch
            // are both on, and then the snack-bar store decides. If either is off, the method
            // returns true and no bubble is shown.
            TagFocusPushSnackBarGuideStore.shouldShowSnackBar() && !isPushGuideNoLimitDebug()
        } else {
            true
        }
    }

    /**
     * 问题关注引导推送
     * */
    fun showFocusGuide(
        context: Context,
        fromScene: String?,
        targetView: View?
    ): Boolean {
        // Same single-tier pattern as user focus, gated by the question-focus store.
        if (!canShowQuestionFocusGuide(context)) {
            FocusOpenPushGuideDialog.show(context, fromScene.orEmpty(), targetView)
            return true
        }
        return false
    }

    // 返回 true 表示不展示问题关注推送强引导弹窗
    fun canShowQuestionFocusGuide(context: Context): Boolean {
        if (NotificationStatus.checkNotificationEnabled(context, true)) {
            return true
        }
        // A true result from the question-focus store blocks the dialog, unless the debug flag is
        // set.
        return QuestionFocusPushDialogGuideStore.shouldShowDialog() && !isPushGuideNoLimitDebug()
    }

    /**
     * 热点引导开启推送
     * */
    fun showThingFocusGuide(
        context: Context,
        fromScene: String?,
        targetView: View?
    ): Boolean {
        // Same two tiers as the tag scene, but with the thing-focus stores. The snack-bar store is
        // marked only when showGuide reports true, so a bubble that failed to appear does not
        // count.
        if (!canShowThingFocusGuide(context)) {
            FocusOpenPushGuideDialog.show(context, fromScene.orEmpty(), targetView)
            return true
        } else if (!canShowThingFocusPushSwitchGuide(context)) {
            // 展示推送开关气泡引导
            if (FocusPushGuide(
                    context, "", false, null, fromScene.orEmpty()
                )
                    .showGuide()
            ) {
                // 记录气泡引导已展示
                ThingFocusPushSnackBarGuideStore.hasShownSnackBar()
            }
        }
        return false
    }

    // 返回 true 表示不展示热点推送弱引导气泡Snack
    fun canShowThingFocusPushSwitchGuide(context: Context): Boolean {
        // 系统通知开关和推送开关均已开启时, 按气泡展示记录判断
        return if (NotificationStatus.checkNotificationEnabled(
                context, true
            ) && PushSwitchHelper.isPushEnabled()
        ) {
            // With both switches on, the thing-focus snack-bar record decides whether the bubble
            // is blocked.
            ThingFocusPushSnackBarGuideStore.shouldShowSnackBar() && !isPushGuideNoLimitDebug()
        } else {
            true
        }
    }

    // 返回 true 表示不展示热点推送强引导弹窗
    fun canShowThingFocusGuide(context: Context): Boolean {
        if (NotificationStatus.checkNotificationEnabled(context, true)) {
            return true
        }
        // A true result from the thing-focus dialog store blocks the dialog, unless the debug flag
        // is set.
        return ThingFocusPushDialogGuideStore.shouldShowDialog() && !isPushGuideNoLimitDebug()
    }

    // 返回 true 表示不展示发帖推送弱引导气泡Snack
    fun canShowPushSwitchGuide(context: Context): Boolean {
        // 系统通知开关和推送开关均已开启时, 按气泡展示记录判断
        return if (NotificationStatus.checkNotificationEnabled(
                context, true
            ) && PushSwitchHelper.isPushEnabled()
        ) {
            // The morning-post bubble gate reads the record that showMorningPostGuide writes
            // through hasMorningSnackBarShown after a successful bubble.
            MorningPostSnackBarGuideSp.isMorningSnackBarShown() && !isPushGuideNoLimitDebug()
        } else {
            true
        }
    }

    /**
     * 发帖引导推送
     * */
    fun showMorningPostGuide(
        context: Context,
        fromScene: String?,
        targetView: View?,
        params: Map<String, String>?
    ): Boolean {
        if (!canShowMorningPostGuide(context)) {
            // Unlike the focus scenes, this call passes params through to the dialog.
            FocusOpenPushGuideDialog.show(context, fromScene.orEmpty(), targetView, params)
            return true
        } else if (!canShowPushSwitchGuide(context)) {
            // This is reached only when the dialog was blocked, for example because notifications
            // are already on. The bubble then runs only if canShowPushSwitchGuide also returns
            // false.
            if (FocusPushGuide(context, "", false, null, fromScene.orEmpty()).showGuide()) {
                // 记录气泡引导已展示
                MorningPostSnackBarGuideSp.hasMorningSnackBarShown()
            }
        }
        return false
    }

    // 返回 true 表示不展示抢答推送强引导弹窗
    fun canShowQuickAskGuide(context: Context): Boolean {
        // Uses the snack-bar store's shouldShowSnackBar as the gate for the strong dialog.
        return if (NotificationStatus.checkNotificationEnabled(context, true)) {
            true
        } else QuickAskOrderSnackBarGuideStore.shouldShowSnackBar() && !isPushGuideNoLimitDebug()
    }

    /**
     * 抢答引导
     * */
    fun showQuickAskGuide(
        context: Context, fromScene: String?,
        targetView: View?, params: Map<String, String>? = null
    ): Boolean {
        // The dialog gate for this scene reads the quick-ask snack-bar store.
        if (!canShowQuickAskGuide(context)) {
            FocusOpenPushGuideDialog.show(context, fromScene.orEmpty(), targetView, params)
            return true
        }
        return false
    }

    /**
     * 视频预约引导推送
     * */
    fun showVideoOrderGuide(
        context: Context, fromScene: String?,
        targetView: View?, params: Map<String, String>? = null
    ): Boolean {
        // The dialog gate reads the video-order snack-bar store, even though only the strong
        // dialog is shown here.
        if (!canShowVideoOrderGuide(context)) {
            FocusOpenPushGuideDialog.show(context, fromScene.orEmpty(), targetView, params)
            return true
        }
        return false
    }

    /**
     * 直播预告引导推送
     * */
    fun showLiveForecastGuide(
        context: Context, fromScene: String?,
        targetView: View?,
        params: Map<String, String>?
    ): Boolean {
        if (!canShowLiveForecastGuide(context)) {
            FocusOpenPushGuideDialog.show(context, fromScene.orEmpty(), targetView, params)
            return true
        }
        return false
    }

    // 返回 true 表示不展示直播预告推送强引导弹窗
    fun canShowLiveForecastGuide(context: Context): Boolean {
        return if (NotificationStatus.checkNotificationEnabled(context, true)) {
            true
        } else {
            // With notifications off, a true live-forecast record blocks the dialog, unless the
            // debug flag is set.
            LiveForecastPushGuideSp.isLiveForecastShown() && !isPushGuideNoLimitDebug()
        }
    }

    /**
     * 长视频预约引导推送
     * */
    fun showLongVideoOrderGuide(
        context: Context, fromScene: String?,
        targetView: View?,
        params: Map<String, String>? = null
    ): Boolean {
        // The long-video gate reads its own snack-bar record, separate from the short video-order
        // store.
        if (!canShowLongVideoOrderGuide(context)) {
            FocusOpenPushGuideDialog.show(context, fromScene.orEmpty(), targetView, params)
            return true
        }
        return false
    }

    // 返回 true 表示不展示视频预约推送强引导弹窗
    fun canShowVideoOrderGuide(context: Context): Boolean {
        return if (NotificationStatus.checkNotificationEnabled(context, true)) {
            // 系统通知已开启
            true
        } else {
            VideoOrderPushSnackBarGuideStore.shouldShowSnackBar() && !isPushGuideNoLimitDebug()
        }
    }

    // 返回 true 表示不展示长视频预约推送强引导弹窗
    fun canShowLongVideoOrderGuide(context: Context): Boolean {
        return if (NotificationStatus.checkNotificationEnabled(context, true)) {
            // 系统通知已开启
            true
        } else {
            LongVideoOrderPushGuideSp.isLongVideoSnackBarShown() && !isPushGuideNoLimitDebug()
        }
    }

    // 返回 true 表示不展示发帖推送强引导弹窗
    fun canShowMorningPostGuide(context: Context): Boolean {
        if (NotificationStatus.checkNotificationEnabled(context, true)) {
            return true
        }
        // With notifications off, the morning-post focus record blocks the dialog, unless the
        // debug flag is set.
        return MorningPostFocusPushGuideSp.isMorningFocusShown() && !isPushGuideNoLimitDebug()
    }

}
