/*
 * Defines a listener for Activity lifecycle stages. Every callback has an empty default body, so
 * implementers override only the stages they need. The activity and class name may be null, but
 * the intent is always non-null.
 */
package com.tencent.news.activitymonitor

import android.app.Activity
import android.content.Intent
import android.os.Bundle

interface ActivityLifecycleListener {
    fun onActivityPreCreate(activity: Activity?, className: String?, intent: Intent) {}
    fun onActivityCreate(activity: Activity?, savedInstanceState: Bundle?, className: String?, intent: Intent) {}
    fun onActivityPreStart(activity: Activity?, className: String?, intent: Intent) {}
    fun onActivityStart(activity: Activity?, savedInstanceState: Bundle?, className: String?, intent: Intent) {}
    fun onActivityPreStop(activity: Activity?, className: String?, intent: Intent) {}
    fun onActivityStop(activity: Activity?, className: String?, intent: Intent) {}
    fun onActivityPreDestroy(activity: Activity?, className: String?, intent: Intent) {}
}
