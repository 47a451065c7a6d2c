/*
 * Persists the guide's state across launches. The install time goes to LongKeyValueSp, the show
 * count and select index go to SharedPreferences, and an interval limit lives in a cached
 * DisplayCounterStore. The controller reads these through canShowGuide and
 * checkAndAdjustPushFrequency. recordShown updates the count and the limit together after a
 * successful show.
 */
package com.tencent.news.usergrowth.controller

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.sp.LongKeyValueSp
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.DateUtils2

/**
 * 通知栏引导持久化管理：封装 SharedPreferences、LongKeyValueSp、SpUtils.DisplayCounterStore，
 * 统一处理安装时间记录、累计显示次数、显示间隔限制、每日适量选择索引。
 */
class NotifyGuidePrefs {

    companion object {
        @JvmField
        val instance: NotifyGuidePrefs = NotifyGuidePrefs()

        /**
         * Built on first use. The interval is read only then, so a later remote change has no
         * effect within the process.
         */
        @JvmField
        var cachedStore: SpUtils.DisplayCounterStore? = null
    }

    /**
     * 检查通知栏引导弹窗的显示频率是否已被限制。
     * 通过频控组件判断当前是否仍在远程配置的显示间隔内。
     */
    fun isShowLimited(): Boolean {
        // Uses the same key that recordShown writes.
        return getStore().isExceeded("notify_guide_show_limit")
    }

    /**
     * Epoch seconds, the unit of the stored install time and of the controller's lastShowTime.
     */
    fun getCurrentTimeSeconds(): Long = System.currentTimeMillis() / 1000

    /**
     * 获取或创建 SpUtils.DisplayCounterStore 缓存实例。
     * 基于远程配置中的显示间隔天数，将粒度转换为天数粒度（间隔 N 天，容量 1 次）。
     * 首次调用时惰性初始化并缓存，供 {@link #recordShown()} 和 {@link #isShowLimited()} 共用。
     */
    fun getStore(): SpUtils.DisplayCounterStore {
        if (cachedStore == null) {
            val interval = RemoteConfigValues.getShowInterval()
            // Converts interval days to seconds with a count of 1. For example, an interval of 3
            // gives 259200.
            cachedStore = SpUtils.DayFrequency(interval * 86400L, 1)
        }
        return cachedStore!!
    }

    /**
     * 获取用户当前选中的每日适量索引，缺省值为 -1。
     */
    fun getSelectIndex(): Int = getPrefs().getInt("notify_select_index", -1)

    /**
     * 获取累计显示次数（纯计数器）。
     */
    fun getShowTimes(): Int = getPrefs().getInt("showTimes", 0)

    /**
     * 获取通知引导功能使用的 SharedPreferences 实例，
     * 存储于 `sp_notify_guide_config`。
     */
    fun getPrefs(): SharedPreferences =
        AppUtil.getSharedPreferences("sp_notify_guide_config", Context.MODE_PRIVATE)

    /**
     * 计算应用的安装天数。
     * 从 `LongKeyValueSp` 读取安装时间戳，与当前时间做天数差计算。
     */
    fun getInstallDays(): Int {
        val installTime = LongKeyValueSp.getLong2("notify_guide_app_install_time")
        val currentTime = getCurrentTimeSeconds()
        // Stored seconds are converted back to milliseconds for the day difference; 0 means the
        // same day.
        return DateUtils2.daysBetween(installTime * 1000, currentTime * 1000)
    }

    /**
     * 记录一次显示事件，同时更新频控计数器。
     * 写入频控计数器并递增展示次数，
     * 此操作在弹窗展示成功后调用。
     */
    fun recordShown() {
        getStore().record("notify_guide_show_limit")
        val prefs = getPrefs()
        // Read, increment and write back. apply persists asynchronously.
        val current = prefs.getInt("showTimes", 0)
        prefs.edit().putInt("showTimes", current + 1).apply()
    }

    /**
     * 记录应用首次安装时间戳到长键值 SP 中。
     */
    fun recordInstallTime() {
        LongKeyValueSp.putLong2("notify_guide_app_install_time", getCurrentTimeSeconds())
    }

    /**
     * 设置用户选择的每日适量索引。
     */
    fun setSelectIndex(index: Int) {
        getPrefs().edit().putInt("notify_select_index", index).apply()
    }
}
