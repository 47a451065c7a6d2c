/*
 * Shows the smart-channel navigation bubble on a view, but only if a gate allows it: a debug force
 * flag, then a remote switch, then a 30-day frequency cap. The bubble's confirm action just hides
 * it, while cancel first reverts the user's channels through applyRevertUserChannels and then
 * hides it. Separate TextView helpers set the tip text, either by comparing the channel count with
 * the drag controller's minimum or to the default string. Each helper resets background, movement
 * method and padding so that no earlier styling carries over.
 */
package com.tencent.news.ui.menusetting

import android.view.View
import android.widget.TextView
import com.tencent.news.R
import com.tencent.news.autoreport.PageReport
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.log.LogFacade
import com.tencent.news.skin.SkinUtil
import com.tencent.news.submenu.applyRevertUserChannels
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.debug.DebugFlags
import com.tencent.news.utils.remotevalue.PerformanceExpSwitches
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.ui.menusetting.controller.ChannelDragController

/**
 * 智能频道推荐Tip
 */


/**
 * 智能频道导航TIP频控策略
 * 默认30天弹一次
 */
internal fun getFrequencyConfig() = SpUtils.DayFrequency(30 * 24 * 3600L, 1)

/**
 * 是否可以展示TIP
 * 只在远程开关开启的状态下展示 && 在频控内才行
 */
private fun canShowTips(): Boolean {
    // The debug flag skips both the remote switch and the frequency check.
    if (DebugFlags.isForceShowIntelliChannelTips) {
        return true // DEBUG模式下强制显示
    }

    if (!PerformanceExpSwitches.isEnableIntelliChannelTips()) {
        LogFacade.error("IntelliChannelTips", "showMenuSettingBubble 远程开关关闭，不显示")
        return false
    }
    if (getFrequencyConfig().isExceeded("frequency_intelli_channel_tips")) {
        LogFacade.error("IntelliChannelTips", "showMenuSettingBubble 频控限制，30天内已展示过，不显示")
        return false
    }
    return true
}

fun View.showMenuSettingBubble(reportKey: String): Boolean {
    if (!canShowTips()) return false

    // Declared before the listener so that both callbacks can capture it and hide the bubble once
    // it has been assigned.
    var targetTipView: BubbleTip? = null

    // 交互回调处理
    val confirmListener = object : ConfirmListener {
        override fun onConfirm() {
            // 用户点击确认，回调取消展示气泡
            LogFacade.warnMessage("IntelliChannelTips", "显示气泡，用户同意导航变更")
            // 取消掉TIP展示
            targetTipView?.hide(true)
        }

        override fun onCancel() {
            // 用户点击取消，撤销智能频道导航
            LogFacade.warnMessage("IntelliChannelTips", "显示气泡，用户选择不感兴趣，撤销导航")
            applyRevertUserChannels()
            // 取消掉TIP展示
            targetTipView?.hide(true)
        }
    }

    val customTip = CustomTipView.CustomTipViewBuilder()
        .setBackgroundAttr(com.tencent.news.res.R.color.tip_bg)
        .setTextColorAttr(com.tencent.news.res.R.color.tip_text)
        .setBorder(true, com.tencent.news.res.R.color.tip_border, com.tencent.news.res.R.color.tip_border_second)
        .setShadow(true)
        .setCornerRadius(com.tencent.news.res.R.dimen.tip_corner.getDimenPixels())
    // 展示TIP
    val tipContext = ViewUtils.getActivityContentView(getContext())
    // The bubble anchors on this view inside the activity content view and hides itself after 5000
    // ms.
    targetTipView = BubbleTip(
        customTip,
        this,
        tipContext,
        autoHideDelay = 5000L, // 5秒后自动隐藏
        innerView = IntelliChannelTipsView(this.context).also { tipsView ->
            // 设置确认回调
            tipsView.setActionListener(confirmListener)
            tipsView.bindData(reportKey)
        },
    ).apply {
        isLocationSafe = false
        // When the show callback reports success, exposure reporting walks the inner view through
        // PageReport.traversePage.
        showAfterListener = { isShow ->
            if (isShow == true) {
                targetTipView?.getInnerView()?.let { PageReport.traversePage(it) }
            }
        }
    }
    val isShowBubble = targetTipView.show()
    // A true result from show() also triggers the traversal and is returned, so the caller knows
    // whether the bubble appeared.
    if (isShowBubble) {
        targetTipView.getInnerView()?.let { PageReport.traversePage(it) }
    }
    return isShowBubble
}

/**
 * 根据频道数量，去设置提示文案
 * 控制展示文案当前频道<=最小频道数
 * 控制点击文案，当前频道>最小频道数
 * @param getChannelCount 获取当前频道数量
 */
fun TextView.setKeepCountText(getChannelCount: () -> Int) {
    // Example: with a minimum of 3 and 3 current channels, the text reads 至少保留3个频道; with 4
    // channels it uses setting_channel_tips_limited instead.
    val keepMinCount = ChannelDragController.getMinChildCount() // 最小频道个数
    // 当前频道个数不超过最小频道个数，不可以取消导航内频道
    if (getChannelCount() <= keepMinCount) {
        this.text = StringUtil.formatSafe("至少保留%d个频道", keepMinCount)
    } else {
        this.setText(R.string.setting_channel_tips_limited)
    }
    // Resetting here clears any background, click handling or padding left over from an earlier
    // style of the same view.
    resetTipView(this)
}

/**
 * 设置智能频道默认提示文案
 */
fun TextView.setDefaultTipText() {
    // 文案更换时，需要先重置可能带内边距或者可点击样式的东西
    resetTipView(this)
    // 默认显示限制/设置逻辑
    this.setText(R.string.setting_channel_tips)
}

/**
 * 重置当前智能频道提示样式
 */
private fun resetTipView(tipView: TextView) {
    SkinUtil.setBackgroundRes(tipView, 0) // 移除可能存在的背景
    // Clearing the movement method drops the link-click handling that a clickable style may have
    // installed.
    tipView.movementMethod = null
    tipView.setPadding(0, 0, 0, 0) // 重置padding
}
