package com.tencent.dt.guardian.track.page

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.dt.guardian.Guardian
import com.tencent.dt.guardian.inject.GuardianLog

/**
 * Listens to the app's pages once the guardian has an application and keeps the page in front.
 */
class PageTracker(private val guardian: Guardian) : Application.ActivityLifecycleCallbacks {

    @Volatile
    var currentPage: String? = null
        private set

    init {
        guardian.application()?.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        currentPage = activity.javaClass.name
        if (guardian.isDebug()) {
            GuardianLog.debug("DTGuardian#PageTracker", "page in: $currentPage")
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentPage == activity.javaClass.name) {
            currentPage = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
