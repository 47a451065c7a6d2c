/*
 * Reports SDK start-up to the measure library under one fixed component config, sending whether
 * init succeeded and how long it took.
 */
package com.tencent.rdelivery.reshub.core

import android.content.Context
import com.tencent.raft.measure.RAFTMeasure
import com.tencent.raft.measure.config.RAFTComConfig

object MeasureReporter {
    private val config = RAFTComConfig(
        "Reshub-Android",
        "1.7.30"
    )

    fun reportInit(
        context: Context,
        success: Boolean,
        cost: Long
    ) {
        // Crash monitoring is switched on at each init report, before the two metrics are sent.
        RAFTMeasure.enableCrashMonitor(context, config)
        RAFTMeasure.reportSuccess(context, config, "init_success", success)
        RAFTMeasure.reportAvg(context, config, "init_cost", cost)
    }
}
