/*
 * Reports each created activity as a page_report beacon event and, for FragmentActivity instances,
 * attaches fragment callbacks for that activity's lifetime, removing them on destroy.
 */
package com.tencent.news.startup.boot.task.maintask.ui

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder
import com.tencent.news.report.beaconreport.BeaconEventBuilder

class PageReportActivityCallbacks : ActivityLifecycleForwarder() {
    /**
     * One instance is shared by every activity, so unregistering removes the same object that was
     * registered.
     */
    var fragmentCallbacks: FragmentReportCallbacks = FragmentReportCallbacks()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            // The true flag also covers fragments nested in child fragment managers.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
        BeaconEventBuilder("page_report")
                .put2("page_name", activity.javaClass.name)
                .report()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        }
    }
}
