/*
 * Holds the one BeaconPerfReporter that PerfReporterRouter forwards to; reporter returns that same
 * instance on every access.
 */
package com.tencent.news.perf.repoter

import com.tencent.news.perf.api.PerfReporter

object PerfReporterHolder {

    private val defaultReporter: PerfReporter = BeaconPerfReporter()

    val reporter: PerfReporter
        get() {
            return defaultReporter
        }
}
