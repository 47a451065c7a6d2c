/*
 * Reads integer settings for the notification prompt from RDConfig, under keys prefixed by the
 * device ROM, and uses a fixed default when no value comes back.
 */
package com.tencent.news.push.mainproc

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utils.platform.RomUtil

internal object PushTipConfig {
    /**
     * Each brand check runs once, when the object is first used, and is kept together with its key
     * prefix.
     */
    private val romHuawei = Pair(RomUtil.isHuawei(), "huawei_")
    private val romHonor = Pair(DeviceBrandUtil.isHonor(), "honor_")
    private val romXiaomi = Pair(RomUtil.isMiui(), "xiaomi_")
    private val romOppo = Pair(RomUtil.isOppo(), "oppo_")
    private val romVivo = Pair(RomUtil.isVivo(), "vivo_")

    private fun getRomPrefix(): String {
        return when {
            // The order decides overlaps: a device matching both Huawei and Honor gets "huawei_".
            // With no match the prefix is "", so the plain key is read. For example, an OPPO
            // device reads "oppo_push_tip_remind_interval".
            romOppo.first -> romOppo.second
            romHuawei.first -> romHuawei.second
            romHonor.first -> romHonor.second
            romVivo.first -> romVivo.second
            romXiaomi.first -> romXiaomi.second
            else -> ""
        }
    }

    /**
     * 通知栏开启提示，两次提示的间隔
     */
    @JvmStatic
    fun getPushTipRemindInterval(): Int {
        // When getData returns null the default applies: 3 here, 15 for the max interval and 2 for
        // the remind time.
        return RDConfig.getData(
            "${getRomPrefix()}push_tip_remind_interval",
            false
        )?.getIntValue() ?: 3
    }

    /**
     * 通知栏开启提示，最大间隔
     */
    @JvmStatic
    fun getPushTipMaxInterval(): Int {
        return RDConfig.getData(
            "${getRomPrefix()}push_tip_max_interval",
            false
        )?.getIntValue() ?: 15
    }

    /**
     * 通知栏开启提示，提醒时间配置
     */
    @JvmStatic
    fun getPushTipRemindTime(): Int {
        return RDConfig.getData(
            "${getRomPrefix()}push_tip_remind_time",
            false
        )?.getIntValue() ?: 2
    }
}
