/*
 * Shows a push-permission tip at most once per tip config for a GuestInfo, Item or TopicItem.
 * showTip picks a TipConfigs entry and uses its spKey in shared preferences to decide whether the
 * tip was already shown. showFocusTip builds a two-line toast from the current notification and
 * push state. The same status code is handed to PushTipClickListener, which decides what a tap
 * opens.
 */
package com.tencent.news.focus

import android.content.Context
import android.view.View
import com.tencent.news.extension.isNotFalse
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDrawables
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.cp.focus.guide.FocusGuideToast
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.CommonTipsToast
import com.tencent.news.widget.notify.NotificationSettingsHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@Service(service = PushTipApi::class)
class FocusPushTipService : PushTipApi {
    override fun showTip(context: Context, item: Any): Boolean {
        // Only OM guests, hot-trace or special items and normal topics get a tip; isHotTrace is
        // tested first, so an item that is both gets hotTraceTip.
        val tip: DataMode? = when (item) {
            is GuestInfo -> if (item.isOM) TipConfigs.cpTip else null
            is Item ->
                if (item.isHotTrace) {
                    TipConfigs.hotTraceTip
                } else if (item.isSpecial) {
                    TipConfigs.specialTip
                } else {
                    null
                }
            is TopicItem -> if (ListItemUtils.isNormalTopicObject(item)) TipConfigs.topicTip else null
            else -> null
        }
        if (tip == null) {
            return false
        }
        // contains only checks that spKey exists, so the stored value plays no part in the
        // decision.
        val isShowed = AppUtil.getSharedPreferences("focus_show_push_tip_sp", 0).contains(tip.spKey)
        if (isShowed.isNotFalse()) {
            return false
        }
        showFocusTip(tip, context)
        // The key is written only after showFocusTip returns, so a failure while showing leaves
        // the tip eligible next time.
        AppUtil.getSharedPreferences("focus_show_push_tip_sp", 0).edit()
            .putBoolean(tip.spKey, true)
            .apply()
        return true
    }

    fun showFocusTip(tip: DataMode, context: Context) {
        // Status is read from the global application; the passed context only goes to the click
        // listener.
        val pushStatus = getPushStatus(AppUtil.getGlobalApplication())
        val topTip: String
        val guideTip: String
        val hintTextRes: Int
        val guideRes: Int
        // Status 0 (both on) puts a fixed confirmation first and subTipAsEnable second, in plain
        // colour with no image. Any other status puts topTipAsDisable first and a fixed prompt
        // second, in the action colour with the guide icon.
        if (pushStatus == 0) {
            topTip = tip.subTipAsEnable
            guideTip = "关注成功"
            hintTextRes = ResColors.tipTextColor
            guideRes = 0
        } else {
            topTip = "设置接收推送"
            guideTip = tip.topTipAsDisable
            hintTextRes = ResColors.tipActionColor
            guideRes = ResDrawables.pushGuideIcon
        }
        val tipView: View = CommonTipsToast.getInstance().createTipViewWithAction(
            // 第一行的文字
            guideTip,
            // 第二行的文字
            topTip,
            // 图片资源
            guideRes,
            // 圆点颜色
            null,
            // 第一行文字颜色
            ResColors.tipTextColor,
            // 第二行文字颜色
            hintTextRes
        )
        // The listener keeps the status from this moment; it is not re-read on tap.
        FocusGuideToast.getInstance().showTip(
            tipView,
            PushTipClickListener(
                context,
                pushStatus
            )
        )
    }

    /**
     * 0: 开启通知，开启推送
     * 1: 开启通知，关闭推送
     * 2: 关闭通知，开启推送
     * 3: 关闭通知，关闭推送
     */
    fun getPushStatus(context: Context): Int {
        val isEnableNotify = TipConfigs.isNotifyAllowed(context)
        val isEnablePushSwitch = TipConfigs.isPushAllowed()
        // Both-off must be tested first or it would fall into 2. Example: notifications off, push
        // on gives 2; notifications on, push off gives 1.
        return when {
            !isEnableNotify && !isEnablePushSwitch -> 3
            !isEnableNotify -> 2
            !isEnablePushSwitch -> 1
            else -> 0
        }
    }

    /**
     * Tap actions: 1 opens the push settings page, 2 opens system notification settings, 3 enables
     * push switches then opens notification settings; 0 and other codes do nothing.
     */
    class PushTipClickListener(
        val context: Context,
        val action: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            EventCollector.getInstance().onViewClickedBefore(v)
            when (action) {
                0 -> {
                    // 全部开启
                }
                1 -> openPushSettings()
                2 -> showNotifyGuide()
                3 -> {
                    enablePushSwitches()
                    showNotifyGuide()
                }
            }
            EventCollector.getInstance().onViewClicked(v)
        }

        fun enablePushSwitches() {
            // Sets the OM, topic and general push flags on the shared settings object in place,
            // then applies it.
            val info = SettingObservable.getInstance().settingInfo
            info.isIfOmPush = true
            info.isIfTopicPush = true
            info.isIfPush = true
            PushSwitchHelper.applyPushSetting(info, true)
        }

        fun showNotifyGuide() {
            NotificationSettingsHelper.openAppNotificationSettings(context)
        }

        fun openPushSettings() {
            RouterFacade.requestFromString(context, "/settings/push").start()
        }
    }
}
