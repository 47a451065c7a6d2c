/*
 * Accumulates playing time for one task key: checkAndReport adds the time since markStart to the
 * duration held in CubeTaskService, and once the sum reaches intervalMs it clears the stored
 * duration and start time and reports intervalMs in whole seconds.
 */
package com.tencent.news.cubetask

import android.os.SystemClock
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.text.DateUtils2

/**
 * 计时器
 * 累计时长达到上报间隔后清空，并上报
 * @param taskKey
 * @param intervalMs 上报间隔（毫秒）
 */
class CubeTaskTimer(private val taskKey: String, private val intervalMs: Long) {

    private var startTime: Long = 0

    private fun getStorage(): CubeTaskService? {
        require(CubeTaskService::class.java.isInterface) { "receiver must be interface" }
        return Services.get(CubeTaskService::class.java, "_default_impl_", null)
    }

    /**
     * 每次上报的间隔时间
     */
    fun getIntervalMs(): Long {
        return intervalMs
    }

    fun markStart() {
        startTime = SystemClock.elapsedRealtime()
    }

    fun checkAndReport() {
        // For example, with intervalMs 60000, a stored 50000 and 15000 since markStart gives
        // 65000, so 60 seconds are reported and the extra 5000 is not kept.
        val totalAddTime = SystemClock.elapsedRealtime() - startTime + (getStorage()?.getPlayedDuration(taskKey) ?: 0L)
        if (totalAddTime >= intervalMs) {
            getStorage()?.setPlayedDuration(taskKey, 0)
            val start = getStorage()?.getStartTime(taskKey) ?: 0L
            // An unset start time (0) counts as the same day, so the report still goes out.
            val diff = if (start > 0) DateUtils2.daysBetween(System.currentTimeMillis(), start) else 0

            //避免在第二天时仍上报
            if (diff == 0) CubeTaskManager.reportDuration(taskKey, intervalMs / 1000)

            getStorage()?.setStartTime(taskKey, 0)
        } else {
            getStorage()?.setPlayedDuration(taskKey, totalAddTime)
        }
    }

    companion object
}
