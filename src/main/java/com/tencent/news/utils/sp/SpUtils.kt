package com.tencent.news.utils.sp

import android.content.SharedPreferences
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.text.DateUtils2
import java.util.concurrent.TimeUnit

object SpUtils {

    /**
     * 应用默认的 SharedPreferences
     */
    @JvmStatic
    fun defaultPreferences(): SharedPreferences = AppEnv.getDefaultPrefs()

    /**
     * key 对应的一次性标记是否已记下（默认 SharedPreferences）
     */
    @JvmStatic
    fun getFlag(key: String): Boolean = defaultPreferences().getBoolean(key, false)

    /**
     * 记下 key 对应的一次性标记
     */
    @JvmStatic
    fun setFlag(key: String) {
        defaultPreferences().edit().putBoolean(key, true).apply()
    }

    /**
     * 按 key 记录次数的频率限制
     */
    interface DisplayCounterStore {
        /**
         * key 记录的次数是否已达到上限
         */
        fun isExceeded(key: String): Boolean

        /**
         * 为 key 记一次；已达到上限时不再记，返回 false
         */
        fun record(key: String): Boolean

        /**
         * 清除 key 的记录
         */
        fun clear(key: String): Boolean
    }

    /**
     * 按 key 计数，计数保存在 [prefs] 中；[inWindow] (当前时间, 窗口开始时间) 为 false 时重新计数
     */
    open class WindowCountStore(
        private val max: Int,
        private val prefs: SharedPreferences,
        private val inWindow: (Long, Long) -> Boolean
    ) : DisplayCounterStore {

        private fun counter(key: String) = IntervalCountStrategy(prefs, key, max, inWindow)

        override fun isExceeded(key: String): Boolean = counter(key).isLimitReached()

        override fun record(key: String): Boolean {
            val counter = counter(key)
            if (counter.isLimitReached()) {
                return false
            }
            return counter.increment()
        }

        override fun clear(key: String): Boolean = counter(key).clear()
    }

    /**
     * 每个 key 每个自然日最多记 [max] 次
     */
    class CountLimitStore @JvmOverloads constructor(
        max: Int,
        prefs: SharedPreferences = defaultPreferences()
    ) : WindowCountStore(max, prefs, { current, last -> DateUtils2.daysBetween(last, current) == 0 })

    /**
     * 每个 key 在 [frequency] 个 [unit] 内最多记 [maxTime] 次
     */
    class DayFrequency @JvmOverloads constructor(
        frequency: Long,
        unit: TimeUnit,
        maxTime: Int,
        prefs: SharedPreferences = defaultPreferences()
    ) : WindowCountStore(maxTime, prefs, { current, last -> current - last < unit.toMillis(frequency) }) {

        constructor(frequency: Long, maxTime: Int) : this(frequency, TimeUnit.SECONDS, maxTime)
    }

    /**
     * 每个 key 在本设备上一共最多记 [maxTime] 次
     */
    class DeviceFrequency @JvmOverloads constructor(
        maxTime: Int,
        prefs: SharedPreferences = defaultPreferences()
    ) : WindowCountStore(maxTime, prefs, { _, _ -> true })

    /**
     * 按 key 记下最近一次显示的时间，距上次显示不足 [limitMillis] 毫秒时受限
     */
    class TimeFrequencyLimiter @JvmOverloads constructor(
        private val limitMillis: Long,
        private val prefs: SharedPreferences = defaultPreferences()
    ) {
        private fun counter(key: String) =
            IntervalCountStrategy(prefs, key, 1) { current, last -> current - last < limitMillis }

        fun isLimited(key: String): Boolean = counter(key).isLimitReached()

        fun getLastShownTime(key: String): Long = counter(key).lastTime

        fun recordShown(key: String) {
            counter(key).increment()
        }
    }

    /**
     * 按 key 记下活跃的自然日：key 上次记下的日子不是今天（新的一天活跃）时已过期，并记为今天；
     * [isForceExpired] 为 true 时总是过期
     */
    class DauRecorder @JvmOverloads constructor(
        private val prefs: SharedPreferences = defaultPreferences(),
        private val isForceExpired: () -> Boolean
    ) {
        fun isExpired(key: String): Boolean {
            if (isForceExpired()) {
                return true
            }
            val dayKey = "${key}_dau_time"
            val now = System.currentTimeMillis()
            val last = prefs.getLong(dayKey, 0L)
            if (last != 0L && DateUtils2.daysBetween(last, now) == 0) {
                return false
            }
            prefs.edit().putLong(dayKey, now).apply()
            return last != 0L
        }
    }

    /**
     * 一次性标记：每个 key 记一次后即达上限
     */
    @JvmField
    val displayCounterStore: DisplayCounterStore = DeviceFrequency(1)
}
