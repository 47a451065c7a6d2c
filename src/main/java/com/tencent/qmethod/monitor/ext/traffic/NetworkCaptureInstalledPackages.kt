/*
 * Builds one set of package names from both PackageManagerMonitor lists, installed packages and
 * installed applications, so a name found in both appears once.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.monitor.PackageManagerMonitor
import kotlin.jvm.functions.Function0

object NetworkCaptureInstalledPackages : Function0<Set<String>> {
    override fun invoke(): Set<String> {
        val installedApps = mutableSetOf<String>()
        // A null list is skipped; if both lists are null, the result is an empty set.
        PackageManagerMonitor.installedPackages?.forEach {
            installedApps.add(it.packageName)
        }
        PackageManagerMonitor.installedApplications?.forEach {
            installedApps.add(it.packageName)
        }
        return installedApps
    }
}
