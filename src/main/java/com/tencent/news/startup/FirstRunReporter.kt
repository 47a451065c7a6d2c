/*
 * Reports once per process whether this run is an install, an update or a normal launch, as
 * RMonitor custom data. It fires on whichever comes second of markReady and setting
 * savedVersionCode, so they may come in either order.
 */
package com.tencent.news.startup

import com.tencent.news.utils.AppEnv
import com.tencent.rmonitor.RMonitor

object FirstRunReporter {
    var savedVersionCode: Int? = null
        set(value) {
            field = value
            reportFirstRun()
        }
    private var ready = false
    private var reported = false

    fun markReady() {
        ready = true
        reportFirstRun()
    }

    private fun reportFirstRun() {
        val saved = savedVersionCode ?: return
        if (!ready || reported) {
            return
        }

        // This is set before the editor is fetched, so a null editor means the report is never
        // retried.
        reported = true
        val customDataEditor = RMonitor.getGlobalCustomDataEditor() ?: return
        customDataEditor.putStringParam("s1", firstRunType(saved, AppEnv.getVersionCode()))
    }

    /**
     * Saved 1 gives install whatever the current code; saved 40 with current 41 gives update; 41
     * and 41 gives normal.
     */
    private fun firstRunType(savedVersion: Int, currentVersion: Int) = when {
        savedVersion <= 1 -> "first_run_install"
        currentVersion != savedVersion -> "first_run_update"
        else -> "first_run_normal"
    }
}
