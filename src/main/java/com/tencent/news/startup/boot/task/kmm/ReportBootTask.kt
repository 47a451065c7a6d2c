/*
 * Registers an AppReporter with ApiRegistry that sends named events with optional string
 * parameters through a Beacon event builder, and reports each tracked area as a custom Bugly
 * exception.
 */
package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.AppReporter
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.report.bugly.BuglyCustomException
import com.tencent.news.report.bugly.BuglyExceptionReporter

/**
 * KMM 上报接线引导任务
 *
 * 桥接 KMM 模块 AppReporter 到 Android 上报管道：
 * - 事件上报（report） -> [BeaconEventBuilder]
 * - 异常追踪（track） -> [BuglyExceptionReporter]
 */
internal object ReportBootTask {

    fun installReporter() {
        ApiRegistry.instance.setNavigationApi(
            object : AppReporter {
                // The nullable params map goes to withMap() as given, and a new event is built and
                // reported on every call.
                override fun report(name: String, params: Map<String, String>?) {
                    // Beacon 事件上报
                    BeaconEventBuilder(name)
                        .withMap(params)
                        .report()
                }

                override fun track(area: String) {
                    // Bugly 自定义异常上报
                    BuglyExceptionReporter.report(BuglyCustomException(area))
                }
            }
        )
    }
}
