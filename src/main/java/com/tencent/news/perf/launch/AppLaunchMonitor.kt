/*
 * Gives callers one LaunchTracker that fans full-launch, cold-launch and span calls out to an
 * injected set of trackers. Each call reaches the trackers synchronously in the set's iteration
 * order, and a tracker that throws stops delivery to those after it.
 */
package com.tencent.news.perf.launch

import com.tencent.news.perf.api.launch.LaunchTag
import com.tencent.news.perf.api.launch.LaunchTracker
import javax.inject.Inject

/**
 * Forwards every launch event to all injected trackers.
 */
class AppLaunchMonitor @Inject constructor(
    @JvmField var monitors: Set<@JvmSuppressWildcards LaunchTracker>
) : LaunchTracker {

    override fun reportAppFullLaunch() {
        forEachMonitor {
            it.reportAppFullLaunch()
        }
    }

    override fun reportColdLaunch(tag: LaunchTag) {
        forEachMonitor {
            it.reportColdLaunch(tag)
        }
    }

    override fun spanStart(spanName: String, parentSpan: String?) {
        forEachMonitor {
            it.spanStart(spanName, parentSpan)
        }
    }

    override fun spanEnd(spanName: String) {
        forEachMonitor {
            it.spanEnd(spanName)
        }
    }


    /**
     * Reads the monitors field on each call, which is how a reassigned set takes effect.
     */
    fun forEachMonitor(block: (LaunchTracker) -> Unit) {
        monitors.forEach(block)
    }

}
