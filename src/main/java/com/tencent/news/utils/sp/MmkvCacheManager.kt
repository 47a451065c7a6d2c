/*
 * Closes idle MMKV caches across every storage registered in MmkvSpHelper. When scavenging is
 * enabled, the object's init schedules a repeating timer task. Each run asks every storage to
 * close itself if it has been unused longer than SCAVENGE_IDLE_MS, and the storage's own
 * closeIfIdle decides what closing means.
 */
package com.tencent.news.utils.sp

import android.os.Build
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.utils.AppUtil

internal object MmkvCacheManager {
    private val debugMode: Boolean = AppUtil.isDebugMode()

    /** 仅在 Android P 以下且 (调试模式或开关开启) 时回收 fd 并定时扫描. */
    fun isScavengeEnabled(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.P && (debugMode || MmkvSwitch.isEnabled())

    fun scavenge() {
        // One timestamp serves the whole pass, so every storage is judged against the same moment.
        val now = System.currentTimeMillis()
        if (!debugMode) {
            MmkvSpHelper.getStorages().values.forEach { it.closeIfIdle(now, SCAVENGE_IDLE_MS) }
        } else {
            val (openBefore, _) = countOpenCaches()
            MmkvSpHelper.getStorages().values.forEach { it.closeIfIdle(now, SCAVENGE_IDLE_MS) }
            val (openAfter, total) = countOpenCaches()
        }
    }

    @JvmStatic
    fun scavengeAll() {
        scavenge()
    }

    /**
     * Yields (open, total). For example, three storages with one closed give 2 to 3, where open
     * relies on each storage's isOpen.
     */
    fun countOpenCaches(): Pair<Int, Int> {
        var open = 0
        var total = 0
        MmkvSpHelper.getStorages().values.forEach { total++; if (it.isOpen()) open++ }
        return open to total
    }

    /**
     * One minute, used both as the idle threshold and as the timer's initial delay and period.
     */
    private const val SCAVENGE_IDLE_MS = 60 * 1000L

    private fun scheduleScavenge() {
        val task = NamedPriorityTask.of("MmkvFdScavenge", Runnable { scavengeAll() })
        TimerTaskManager.getInstance().schedule(task, SCAVENGE_IDLE_MS, SCAVENGE_IDLE_MS)
    }

    init {
        if (isScavengeEnabled()) scheduleScavenge()
    }
}
