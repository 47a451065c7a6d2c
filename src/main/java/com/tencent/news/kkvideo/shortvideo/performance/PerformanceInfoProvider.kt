/*
 * Supplies a page's performance info; a null value makes monitorFirstFrame skip monitoring.
 */
package com.tencent.news.kkvideo.shortvideo.performance

import com.tencent.news.perf.api.PagePerformanceInfo

interface PerformanceInfoProvider {
    val performanceInfo: PagePerformanceInfo?
}
