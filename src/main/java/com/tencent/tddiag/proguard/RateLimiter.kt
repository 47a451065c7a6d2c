/*
 * Enforces a quota of limit permits per period for each name, persisted in SharedPreferences so it
 * survives process restarts. Permits refill gradually, one every periodMillis/limit milliseconds,
 * as tryAcquire advances windowStart. They refill fully once the window has passed or the refill
 * would exceed limit. State is stored with a limit/period signature, so changing either one
 * discards the stored state at the next construction.
 */
package com.tencent.tddiag.proguard

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.sp.DefaultSpHelper
import com.tencent.tddiag.util.DiagLogger
import java.util.concurrent.TimeUnit
import kotlin.math.min

private const val TAG = "tddiag.limit"

/**
 * 对每个name，limit/period毫秒，尽量满足使用限制
 * @param name 用于分离不同实例
 * @param limit 配额数
 * @param period 周期
 * @param timeUnit period单位
 */
class RateLimiter(context: Context, private val name: String, private val limit: Long, period: Long, timeUnit: TimeUnit) {
    init {
        check(limit > 0) { "expect limit > 0, but $limit" }
        check(period > 0) { "expect period > 0, but $period" }
    }

    private val periodMillis = timeUnit.toMillis(period)
    /**
     * For example, a limit of 10 per hour gives 360000 ms per permit.
     */
    private val millisPerPermit = periodMillis.toDouble() / limit

    private val prefs: SharedPreferences = DefaultSpHelper.getSharedPreferences(context, "tddiag_rate_limiter", Context.MODE_PRIVATE)
    private var permits = 0L
    private var windowStart = 0L

    init {
        loadState()
        DiagLogger.debug(TAG, "RateLimiter $name permits=$permits time=$windowStart")
    }

    private fun loadState() {
        // A stored value of the wrong type throws ClassCastException, which is handled like a
        // signature mismatch.
        val ok = try {
            ("$limit/$periodMillis" == prefs.getString("${name}_sign", null)).also { valid ->
                if (valid) {
                    permits = min(prefs.getLong("${name}_permits", 0), limit)
                    windowStart = prefs.getLong("${name}_time", 0)
                }
            }
        } catch (e: ClassCastException) {
            false
        }
        if (!ok) {
            permits = 0
            windowStart = 0
        }
    }

    /**
     * 尝试获取[permits]个配额
     * @param permits 消耗多少配额
     * @param allowUnderzero 是否允许超出限制。此外，返回值为false时并没有获取配额
     */
    fun tryAcquire(permits: Long = 1, allowUnderzero: Boolean = false): Boolean {
        val time = System.currentTimeMillis()
        // Also taken when windowStart is 0 after a fresh or reset state, or when the clock moved
        // back so that windowStart lies in the future.
        if (!(windowStart <= time && windowStart + periodMillis > time)) {
            // 超出窗口，也会走到这里
            this.permits = limit
            this.windowStart = time
        } else {
            // With 360000 ms per permit and 900000 ms elapsed, delta is 2, so 5 permits become 7
            // and windowStart moves 720000 ms, keeping the 180000 ms remainder toward the next
            // permit.
            val delta = ((time - windowStart) / millisPerPermit).toLong()
            if (this.permits + delta >= limit) {
                // 超过最大限制
                this.permits = limit
                this.windowStart = time
            } else {
                // 只按已恢复的配额推进windowStart
                if (delta >= 1) {
                    this.permits = this.permits + delta
                    this.windowStart += (delta * millisPerPermit).toLong()
                }
            }
        }
        // With allowUnderzero, permits can go negative, and later refills must cover that debt
        // first.
        if (!allowUnderzero && this.permits < permits) {
            // 额度不足
            return false
        }
        this.permits -= permits
        prefs.edit()
            .putString("${name}_sign", "$limit/$periodMillis")
            .putLong("${name}_permits", this.permits)
            .putLong("${name}_time", this.windowStart)
            .apply()
        return true
    }
}
