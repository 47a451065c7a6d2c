/*
 * Wraps a parameter map as a one-argument function that, when invoked with a report builder, puts
 * the whole map into it.
 */
package com.tencent.news.ui.view

import com.tencent.news.autoreport.ElementReporter
import kotlin.jvm.internal.Lambda

/**
 * 位置： CpVipViewV2.report 方法内
 * 功能： 把上报参数写入上报构建器
 */
internal class CpVipViewV2PutReportParams(private val params: Map<String, Any?>) : Lambda<Unit>(1), Function1<ElementReporter.ElementReporterBuilder, Unit> {
    override fun invoke(it: ElementReporter.ElementReporterBuilder) {
        it.putParams(params)
    }
}
