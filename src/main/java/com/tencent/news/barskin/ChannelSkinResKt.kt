/*
 * Decides whether a skin config entry is active by comparing the current time with its start and
 * end strings.
 */
package com.tencent.news.barskin

import java.text.SimpleDateFormat
import java.util.Locale

private val shiplyDateFormat: Lazy<SimpleDateFormat> = lazy {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
}

private fun isWithinPeriod(config: SkinResConfig): Boolean {
    // Both bounds blank means the entry is always active.
    if (config.start.isBlank() && config.end.isBlank()) return true

    var start = 0L
    var end = Long.MAX_VALUE

    // If either string cannot be parsed, including a blank one while the other is set, the entry
    // counts as inactive.
    runCatching {
        start = shiplyDateFormat.value.parse(config.start)?.time ?: 0L
        end = shiplyDateFormat.value.parse(config.end)?.time ?: Long.MAX_VALUE
    }.onFailure {
        return false
    }

    val now = System.currentTimeMillis()
    // Both bounds are inclusive, so a time equal to start or end counts as active.
    return if (now in start..end) true else false
}

internal fun SkinResConfig.isConfigActive() = isWithinPeriod(this)
