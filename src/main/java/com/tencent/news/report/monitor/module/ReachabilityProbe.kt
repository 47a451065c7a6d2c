/*
 * Probes one host on each call and stores the result in the shared array keyed by the timeout
 * passed in, so a repeated timeout overwrites its earlier entry.
 */
package com.tencent.news.report.monitor.module

import android.util.SparseBooleanArray

private class ReachabilityProbe(
    private val result: SparseBooleanArray,
    private val hostName: String
) : (Int) -> Boolean {
    override fun invoke(timeout: Int) = runCatching { isHostReachable(hostName, timeout) }
        .getOrDefault(false)
        .also { result.put(timeout, it) }
}
