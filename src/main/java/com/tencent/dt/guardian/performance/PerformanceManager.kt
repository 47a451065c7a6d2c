/*
 * Bundles one TimeTracker, ErrorCollector and BugCollector, all built on the same Guardian.
 */
package com.tencent.dt.guardian.performance

import com.tencent.dt.guardian.Guardian

class PerformanceManager(guardian: Guardian) : PerformanceProvider {
    override val timeTracker = TimeTracker(guardian)
    override val errorCollector = ErrorCollector(guardian)
    override val bugCollector = BugCollector(guardian)
}
