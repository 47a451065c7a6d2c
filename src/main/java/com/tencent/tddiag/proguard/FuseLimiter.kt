/*
 * Throttles a named event: it counts events whose gaps stay within the cool-down and reports
 * blocked once the count reaches bottomLine. The count and the last-event time live in
 * SharedPreferences under keys prefixed with name. They are loaded once at construction and
 * written back by each record call that changes the count. Callers check isBlocked before acting
 * and call record afterwards, and both first drop a stale count through resetIfExpired.
 */
package com.tencent.tddiag.proguard

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.sp.DefaultSpHelper
import com.tencent.tddiag.util.DiagLogger
import java.util.concurrent.TimeUnit

/**
 * 简易熔断限流器
 *
 * 超过 coolDown 时间自动重置计数器
 * @param[context] Context
 * @param[name] 唯一的key
 * @param[bottomLine] 预期的次数
 * @param[coolDown] 冷却时间
 * @param[timeUnit] units of coolDown
 */
class FuseLimiter(
    context: Context,
    /** 唯一的key */
    val name: String,
    /** 预期的次数(最低水位) */
    val bottomLine: Int,
    coolDown: Long,
    timeUnit: TimeUnit
) {
    init {
        if (bottomLine <= 0) {
            throw IllegalStateException("expect bottomLine > 0, but $bottomLine")
        }
        if (coolDown <= 0) {
            throw IllegalStateException("expect coolDown > 0, but $coolDown")
        }
    }

    /** 冷却时间(millis) */
    val coolDownMillis: Long = timeUnit.toMillis(coolDown)

    /** 内部打点计数 */
    var events: Int = 0
    /** 最后一次打点时间 */
    var time: Long = 0

    /** preferences */
    val preferences: SharedPreferences =
        DefaultSpHelper.getSharedPreferences(context, "tddiag_fuse_limiter", Context.MODE_PRIVATE)

    /**
     * Must stay after coolDownMillis and preferences, because properties and init blocks run in
     * textual order and loadState reads both.
     */
    init {
        loadState()
        DiagLogger.debug("tddiag.limit", "FuseLimiter $name events=$events time=$time")
    }

    /**
     * 从prefs加载数据
     */
    fun loadState() {
        val valid = try {
            // The stored sign ties saved counts to this configuration; for example, bottomLine 3
            // with a one-hour cool-down gives "3/3600000", and a change in either value discards
            // the saved state.
            if ("$bottomLine/$coolDownMillis" == preferences.getString("${name}_sign", null)) {
                events = preferences.getInt("${name}_events", 0)
                time = preferences.getLong("${name}_time", 0L)
                true
            } else {
                false
            }
        } catch (e: ClassCastException) {
            false
        }
        if (!valid) {
            // 数据失效，重置
            events = 0
            time = 0
        }
    }

    /**
     * 如果打点已过期，重置计数
     */
    fun resetIfExpired(now: Long) {
        // Example: time 1000, cool-down 500 and now 1500 count as expired, since the bound is
        // inclusive.
        val expired = (time + coolDownMillis) <= now
        val skewed = time > now // 时钟回拨
        if (expired || skewed) {
            events = 0
            time = now
        }
    }

    /**
     * Blocked once bottomLine events are recorded within the cool-down time.
     */
    fun isBlocked(): Boolean {
        resetIfExpired(System.currentTimeMillis())
        return events >= bottomLine
    }

    /**
     * 记录一次事件
     * @param[reset] 是否重置计数
     */
    fun record(reset: Boolean) {
        if (reset) {
            if (events == 0) {
                // 忽略，没有实际事件，不需要重置
                return // 提前退出
            }
            events = 0
            time = System.currentTimeMillis()
        } else {
            val now = System.currentTimeMillis()
            // Time is set to now on every record, so the window runs from the latest event and
            // steady events keep extending it.
            if (events > 0) {
                resetIfExpired(now)
            }
            events++
            time = now
        }
        // A reset done inside isBlocked only changes memory, while state reaches preferences here,
        // asynchronously via apply.
        preferences.edit()
            .putString("${name}_sign", "$bottomLine/$coolDownMillis")
            .putInt("${name}_events", events)
            .putLong("${name}_time", time)
            .apply()
    }
}
