/*
 * Checks whether a service appears among the services that ActivityManager reports as running,
 * matching on its class name. The Class overload delegates to the String overload.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.app.ActivityManager
import android.content.Context

fun isServiceRunning(c: Class<*>, context: Context): Boolean {
    return isServiceRunning(c.name, context)
}

fun isServiceRunning(s: String, context: Context): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Passing Integer.MAX_VALUE requests the whole list rather than a capped subset.
    val runningServices = manager.getRunningServices(Integer.MAX_VALUE)
    if (runningServices == null || runningServices.size == 0) {
        return false
    }
    for (service in runningServices) {
        if (s == service.service.className) {
            return true
        }
    }
    return false
}
