/*
 * Throttles silent pushes locally using remote-config switches and limits, with counters kept in
 * SharedPreferences. silentPushStrategy is the decision point, and each read that returns true
 * also records a push, so a read is a push attempt. Its checks run in this order: a manual close
 * earlier the same day, the enable switch, a per-day count limit, then a per-window count stored
 * as a window start time plus a count. Callers set manualCloseTime to block pushes for the rest of
 * that day.
 */
package com.tencent.news.olympic.controller

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.DefaultSpHelper
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.DateUtils2

/**
 * 静默推送本地次数控制器
 * (1) 开关控制
 * (2) 时间次数控制
 * (3) 频次控制
 */
object OlympicLocalCountController {

    /**
     * dailyLimit is read once, on first use, so later config changes to the daily count do not
     * reach this store until the process restarts.
     */
    private val frequencyPerDayStrategy by lazy {
        SpUtils.CountLimitStore(dailyLimit)
    }

    // 静默推送开关
    val isSilentPushEnabled: Boolean
        get() = RDConfig.getLegacySwitch("enable_silent_push_local_control", false)

    val dailyLimit: Int
        get() = RDConfig.getData("silent_push_count_per_day")?.getIntValue() ?: 4

    val hourlyLimit: Int
        get() = RDConfig.getData("silent_push_count_per_hour")?.getIntValue() ?: 1

    /**
     * Length of the counting window, in seconds; one hour by default.
     */
    val timeControlSeconds: Int
        get() = RDConfig.getData("silent_push_time_control")?.getIntValue() ?: 3600

    private val silentPushPrefs: SharedPreferences
        get() = DefaultSpHelper.getSharedPreferences(AppUtil.getGlobalApplication(), "key_silent_push_sp", Context.MODE_PRIVATE)

    private val silentPushTime: Long
        get() = silentPushPrefs.getLong("key_silent_push_sp_time", 0L)

    private val silentPushCount: Int
        get() = silentPushPrefs.getInt("key_silent_push_sp_num", 0)

    var manualCloseTime: Long
        get() = silentPushPrefs.getLong("key_manually_close_time", 0L)
        set(timestamp) = silentPushPrefs.edit().putLong("key_manually_close_time", timestamp).apply()

    /**
     * 今天是否手动关闭过
     */
    val isManuallyClosedToday: Boolean
        get() {
            val lastCloseTime = manualCloseTime
            val currentTime = System.currentTimeMillis()
            // True only when DateUtils2 reports zero days between the stored close time and now.
            val diffDays = DateUtils2.daysBetween(lastCloseTime, currentTime)
            return diffDays == 0
        }

    /**
     * 存储静默推送次数信息
     *
     * @param timestamp 时间戳
     * @param count     静默推送次数
     */
    private fun saveSilentPushRecord(timestamp: Long, count: Int) {
        val editor: SharedPreferences.Editor = silentPushPrefs.edit()
        editor.putLong("key_silent_push_sp_time", timestamp)
        editor.putInt("key_silent_push_sp_num", count)
        editor.apply()
    }

    val silentPushStrategy: Boolean
        /**
         * 静默推送策略控制
         * (1) 开关控制
         * (2) 时间次数控制（默认每小时1次，每天4次）
         * (3) 频次控制
         */
    get() {
        // A manual close blocks pushes even when local control is switched off.
        if (isManuallyClosedToday) {
            return false
        }

        // With local control off, pushes are always allowed and nothing is counted.
        if (!isSilentPushEnabled) {
            return true
        }

        if (frequencyPerDayStrategy.isExceeded("silentPush")) {
            return false
        }

        val currentTime = System.currentTimeMillis()
        val lastPushTime = silentPushTime
        val timeDiff = currentTime - lastPushTime
        // The window is anchored at the first push stored in it, not at the most recent push.
        val limitTime = (timeControlSeconds * 1000).toLong()

        if (timeDiff < limitTime) {
            val maxCount = hourlyLimit
            val currentCount = silentPushCount
            if (currentCount >= maxCount) {
                return false
            }
            // Keeps the old window start and only raises the count. With the defaults (3600 s,
            // limit 1), a push at T stores count 1, a second read before T+1h sees 1 >= 1 and is
            // refused, and the first read after T+1h opens a new window.
            saveSilentPushRecord(lastPushTime, currentCount + 1)
            frequencyPerDayStrategy.record("silentPush")
            return true
        } else {
            // The window has expired, so a new one starts now with this push as its first.
            saveSilentPushRecord(System.currentTimeMillis(), 1)
            frequencyPerDayStrategy.record("silentPush")
            return true
        }
    }
}
