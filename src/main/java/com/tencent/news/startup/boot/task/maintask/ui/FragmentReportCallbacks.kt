/*
 * Watches fragment creation: each created fragment is reported as a fragment_report beacon event
 * with its class name, passed to the async UI operation monitor, and logged to the crash reporter.
 */
package com.tencent.news.startup.boot.task.maintask.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tencent.news.bugly.CrashReporter
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.performance.AsyncUiOperationMonitor

class FragmentReportCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        BeaconEventBuilder("fragment_report")
                .put2("fragment_name", f.javaClass.name)
                .report()
        AsyncUiOperationMonitor.instance.reportFragmentCreatedOffThread(f)
        CrashReporter.logBuglyError("FragmentLifecycle", "onCreate: $f")
    }
}
