/*
 * Shows one-time bubble tips in the channel menu, driven by a per-type "canShow" flag stored in
 * the ChannelGuide preferences. showTipIfNeeded checks that flag, or forceShow, and that the tip
 * has text. It then posts showBubbleTip with a delay of 200. showBubbleTip displays the bubble and
 * clears the flag, so later calls without forceShow show nothing. Only "Drag" and "Location" have
 * text.
 */
package com.tencent.news.ui.menusetting.util

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * 频道功能提示显示工具类
 * 用于控制频道拖拽和切换定位频道的提示显示
 */
object GuideTipHelper {
    /**
     * 判断是否应该显示特定提示
     * @param tipType 提示类型 ("Drag" 或 "Location")
     * @return 是否应该显示
     */
    @JvmStatic
    fun shouldShowTip(tipType: String): Boolean {
        // The flag defaults to true, so a tip type shows until it has been displayed once.
        return getPreferences().getBoolean("canShow$tipType", true)
    }

    /**
     * 设置是否应该显示特定提示
     * @param shouldShow 是否应该显示
     * @param tipType 提示类型
     */
    @JvmStatic
    fun setShouldShowTip(shouldShow: Boolean, tipType: String) {
        getPreferences().edit().putBoolean("canShow$tipType", shouldShow).apply()
    }

    /**
     * 显示提示（如果需要）
     * @param context 上下文
     * @param tipParentView 提示所在的父视图
     * @param targetView 目标视图（提示基于此视图显示）
     * @param tipType 提示类型
     * @param forceShow 是否强制显示
     */
    @JvmStatic
    fun showTipIfNeeded(
        context: Context,
        tipParentView: View,
        targetView: View?,
        tipType: String,
        forceShow: Boolean
    ) {
        if (targetView == null) return
        val tipText = getTipText(tipType)
        // An unknown tip type maps to blank text and is never shown, even with forceShow.
        if ((shouldShowTip(tipType) || forceShow) && tipText.isNotBlank()) {
            // The Drag position check runs when the posted task executes, not at call time.
            SchedulerDispatch.postDelayed(
                { showBubbleTip(tipType, tipParentView, targetView, tipText, context) },
                200
            )
        }
    }

    /**
     * 显示气泡提示
     */
    private fun showBubbleTip(
        tipType: String,
        tipParentView: View,
        targetView: View,
        tipText: String,
        context: Context
    ) {
        // 拖动提示只在目标视图纵向位于父视图可见区域内时显示
        if (tipType == "Drag" && !ViewVisibilityUtils.isViewAbove(tipParentView, targetView)) {
            // Returning here leaves the flag set, so a skipped Drag tip can still appear on a
            // later call.
            return
        }

        BubbleTip(
            CustomTipView.CustomTipViewBuilder().setMessage(tipText).setTouchable(false),
            targetView,
            ViewUtils.getActivityContentView(context),
            5000L
        ).show()

        // The flag is cleared after every shown tip, forced ones included.
        setShouldShowTip(false, tipType)
    }

    /**
     * 获取SharedPreferences实例
     */
    private fun getPreferences(): SharedPreferences = AppUtil.getSharedPreferences("ChannelGuide", 0)

    /**
     * 根据提示类型获取提示文本
     * @param tipType 提示类型
     * @return 提示文本
     */
    private fun getTipText(tipType: String): String = when (tipType) {
        "Drag" -> "长按拖动可排序"
        "Location" -> "进入后可切换其他城市"
        else -> ""
    }
}
