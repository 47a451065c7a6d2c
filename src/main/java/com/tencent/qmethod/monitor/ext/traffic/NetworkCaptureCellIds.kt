/*
 * Merges the values ApiCallEngine reports for five "location" keys into one set, so equal readings
 * from different keys collapse into a single entry.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine
import kotlin.jvm.functions.Function0

object NetworkCaptureCellIds : Function0<Set<String>> {
    override fun invoke(): Set<String> {
        val set = mutableSetOf(
            ApiCallEngine.getInstance().getApiValue("location", "GCL#G_CID"),
            ApiCallEngine.getInstance().getApiValue("location", "CCL#G_BASE_STAT_ID"),
            ApiCallEngine.getInstance().getApiValue("location", "CIT#G_CID"),
            ApiCallEngine.getInstance().getApiValue("location", "CIL#G_CI"),
            ApiCallEngine.getInstance().getApiValue("location", "CIW#G_CID")
        )
        // Empty strings from several keys merge into one "" entry, and this removes it; for
        // example, four empty readings plus one id leave a one-element set.
        set.remove("")
        return set
    }
}
