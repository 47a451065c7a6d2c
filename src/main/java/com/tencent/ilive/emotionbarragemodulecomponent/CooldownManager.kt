/*
 * Keeps cooldown records in a process-wide map keyed by emotion id. An emotion counts as cooling
 * whenever it has an entry, whatever that entry's end time.
 */
package com.tencent.ilive.emotionbarragemodulecomponent

import android.os.SystemClock

internal object CooldownManager {
    private val coolingInfos = HashMap<String, CoolingInfo>()

    fun setCooling(emotionId: String, info: CoolingInfo) {
        coolingInfos[emotionId] = info
    }

    fun clearCooling(emotionId: String) {
        coolingInfos.remove(emotionId)
    }

    fun isCooling(emotionId: String): Boolean = coolingInfos[emotionId] != null

    fun getRemainingCooldown(emotionId: String): Long {
        return if (isCooling(emotionId)) {
            // endTime is read on the elapsedRealtime clock. For example, endTime 10000 at now
            // 12000 gives -2000, which is floored to 0.
            return coolingInfos[emotionId]?.endTime?.minus(SystemClock.elapsedRealtime())?.coerceAtLeast(0) ?: 0
        } else 0
    }
}
