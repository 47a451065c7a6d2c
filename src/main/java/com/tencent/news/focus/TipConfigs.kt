/*
 * Holds four fixed DataMode tip configurations. It answers whether system notifications are
 * enabled and whether every push switch in the settings is on.
 */
package com.tencent.news.focus

import android.content.Context
import com.tencent.news.push.notify.NotificationStatus
import com.tencent.news.system.observable.SettingObservable

object TipConfigs {
    val cpTip = DataMode(
        spKey = "cp_tip_sp",
        subTipAsEnable = "作者更新后您将收到推送",
        topTipAsDisable = "不错过作者更新通知"
    )

    val specialTip = DataMode(
        spKey = "special_tip_sp",
        subTipAsEnable = "专题更新后您将收到推送",
        topTipAsDisable = "不错过专题更新通知"
    )

    val hotTraceTip = DataMode(
        spKey = "hot_trace_tip_sp",
        subTipAsEnable = "事件更新后您将收到推送",
        topTipAsDisable = "不错过事件更新通知"
    )

    val topicTip = DataMode(
        spKey = "topic_tip_sp",
        subTipAsEnable = "话题更新后您将收到推送",
        topTipAsDisable = "不错过话题更新通知"
    )

    /**
     * isNotifyAllowed and isPushAllowed are thin aliases that delegate to checkSystemNotify and
     * areAllPushSwitchesOn.
     */
    fun isNotifyAllowed(context: Context): Boolean {
        return checkSystemNotify(context)
    }

    fun isPushAllowed(): Boolean {
        return areAllPushSwitchesOn()
    }

    /**
     * - 通知的权限是否开启
     */
    fun checkSystemNotify(context: Context): Boolean {
        return NotificationStatus.checkNotificationEnabled(
            context,
            true
        )
    }

    /**
     * - 所有点击设置中，推送类型的开关是否都打开
     */
    fun areAllPushSwitchesOn(): Boolean {
        // Settings are read on each call, and nothing is cached here.
        val settingInfo = SettingObservable.getInstance().settingInfo
        // All three setting flags must be on. If any one of them is off, the result is false.
        return settingInfo.isIfPush && settingInfo.isIfTopicPush && settingInfo.isIfOmPush
    }
}
