/*
 * Exposes the three performance collectors; PerformanceManager implements it.
 */
package com.tencent.dt.guardian.performance

interface PerformanceProvider {
    val timeTracker: TimeTracker
    val errorCollector: ErrorCollector
    val bugCollector: BugCollector
}
