/*
 * Forwards the start of loader activities to the nearest earlier activity that implements the
 * transparent-activity callback. registerActivityListener adds a TransparentActivityListener to
 * ActivityMonitor. On each start event, the listener posts to the main thread and filters by
 * activity name. It then looks up the earlier activity and invokes its callback.
 */
package com.tencent.news.video.compat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.tencent.news.activitymonitor.ActivityLifecycleListener
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.TransparentActivityListener as OnTransparentActivityCreateListener
import com.tencent.news.activitymonitor.ScreenMarker
import com.tencent.news.activitymonitor.SessionMarker
import com.tencent.news.utils.AppUtil

object TranslucentActivityLifecycleCompat {
    fun registerActivityListener() {
        ActivityMonitor.addRecorder(TransparentActivityListener())
    }

    /**
     * Only the activity name decides the result; the activity argument is not used.
     */
    @VisibleForTesting
    fun shouldNotifyTransparentActivity(activity: Activity?, activityName: String?): Boolean =
        ActivityMonitor.isLoaderActivityName(activityName)

    private fun onTransparentActivityCreate(activity: Activity?) {
        // The predicate flags null, finishing, ScreenMarker and SessionMarker activities;
        // ActivityMonitor decides how the predicate is applied during the lookup.
        val topActivity = ActivityMonitor.getPreviousMatchingActivity(activity) {
            null == it || it.isFinishing || it is ScreenMarker || it is SessionMarker
        }
        // No call happens when the lookup finds nothing or the found activity does not implement
        // the aliased listener interface.
        if (topActivity is OnTransparentActivityCreateListener) {
            topActivity.onTransparentActivityCreate()
        }
    }

    class TransparentActivityListener : ActivityLifecycleListener {
        override fun onActivityStart(activity: Activity?, savedInstanceState: Bundle?, activityName: String?, intent: Intent) {
            AppUtil.runOnMainThread {
                if (shouldNotifyTransparentActivity(activity, activityName)) {
                    onTransparentActivityCreate(activity)
                }
            }
        }
    }
}
