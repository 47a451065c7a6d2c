/*
 * Hilt singleton module that builds the tracker set injected into AppLaunchMonitor and binds a
 * null span callback and a LaunchReporter span listener. The nested entry point lets code outside
 * injection fetch BeaconLaunchMonitor and AppLaunchMonitor.
 */
package com.tencent.news.perf.launch

import com.tencent.news.global.AppInfo2
import com.tencent.news.perf.api.launch.LaunchSpanCallback
import com.tencent.news.perf.api.launch.LaunchSpanListener
import com.tencent.news.perf.api.launch.LaunchTracker
import com.tencent.news.perf.dog.rmonitor.launch.AppLaunchReporter
import com.tencent.news.perf.launch.beacon.BeaconLaunchMonitor
import com.tencent.news.perf.launch.beacon.LaunchReporter
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ElementsIntoSet

@Module
@InstallIn(SingletonComponent::class)
internal object LaunchMonitorModule {

    @Provides
    @ElementsIntoSet
    fun provideLaunchMonitors(): Set<LaunchTracker> {
        // Gets the BeaconLaunchMonitor from the graph through the entry point rather than as a
        // parameter, so the application must already exist when the set is built.
        val setOfTracker = setOf(
            AppLaunchReporter(),
            dagger.hilt.EntryPoints.get(
                AppInfo2.getApplication(), LaunchMonitorEntryPoint::class.java
            ).beaconMonitor()
        )
        return setOfTracker
    }

    /**
     * Anyone injecting a nullable LaunchSpanCallback receives null.
     */
    @Provides
    fun provideLaunchConfig(): LaunchSpanCallback? {
        return null
    }

    @Provides
    fun provideLaunchReporter(): LaunchSpanListener {
        return LaunchReporter(false)
    }

    /**
     * Also read by the lazy appLaunchMonitor property.
     */
    @InstallIn(SingletonComponent::class)
    @EntryPoint
    internal interface LaunchMonitorEntryPoint {
        fun beaconMonitor(): BeaconLaunchMonitor
        fun appMonitor(): AppLaunchMonitor
    }
}
