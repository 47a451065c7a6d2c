/*
 * Carries one monitor report built from a trace id, a monitor id and an invalid code, with the
 * inference type defaulting to 1.
 */
package com.tencent.news.core.tads.model.ai

import com.tencent.news.core.extension.IKmmKeep

data class KmmMonitorReportRequest(
    val traceId: String?,
    val monitorId: Int,
    val invalidCode: Int,
    val inferType: Int = 1,
    val positionScene: Int? = 0,
    val channelId: String? = ""
) : IKmmKeep
