/*
 * Holds app-wide overlay state. On first use it registers for foreground events and builds a
 * type-keyed table of creators from the registry entries. Overlay data refreshes go through the
 * lazily fetched listener in two cases: when the app returns to the foreground, throttled and only
 * while the main host activity is current, and when the channel changes. The factory methods build
 * requests tied to that listener, the records and the registry.
 */
package com.tencent.news.ui.overlay

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.utils.AppUtil
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.utils.LogUtil
import dagger.hilt.EntryPoints

object OverlayEnv : AppStateListener {

    /**
     * Resolved through Hilt on first access, so the global application must already exist.
     */
    val repo: OverlayEventListener by lazy {
        EntryPoints.get(AppUtil.getGlobalApplication(), OverlayManagerEntryPoint::class.java).eventListener()
    }

    private var lastRefreshTime = 0L

    val overlayHandlers = SparseArray<OverlayCreator>()

    init {
        AppLifecycleNotifier.addListener(this)

        // Entries with no type attribute are skipped, and a later entry with the same type
        // replaces an earlier one in the SparseArray.
        OverlayCreatorRegistry.creators.entries?.forEach { entry ->
            val type = entry.attributes?.get("type")?.toIntOrZero() ?: return@forEach
            entry.value?.let { overlayHandlers.put(type, it) }
        }
    }

    override fun onForeground() {
        val currentTimeStamp = System.currentTimeMillis()
        val channel = Services.get(NavigationApi::class.java)?.currentChannel
        LogUtil.logInfo("Overlay", "onForeground, refresh[$channel] , lastRefreshTime = $lastRefreshTime, minRefreshIntervalMs = $minRefreshIntervalMs, currentTimeMillis = $currentTimeStamp")
        // A non-positive interval turns off throttling. For example, a configured 30 seconds gives
        // 30000 ms, so a foreground event 10000 ms after the last refresh returns here.
        if (minRefreshIntervalMs > 0) {
            if (currentTimeStamp - lastRefreshTime < minRefreshIntervalMs) {
                return
            }
        }
        if (channel == null || ActivityMonitor.getCurrentAliveActivity() !is MainActivityHost) return
        repo.refresh(channel)
        // The timestamp moves only when a refresh actually runs, so skipped or rejected foreground
        // events don't reset the throttling window.
        lastRefreshTime = currentTimeStamp
    }

    override fun onBackground() {
    }

    /**
     * Read once from remote config, in seconds, and converted to milliseconds.
     */
    val minRefreshIntervalMs by lazy {
        RDConfig.getInt("overlay_refresh_interval_second", 0) * 1000L
    }

    fun release() {
    }

    /**
     * Refreshes without checking the interval and without updating lastRefreshTime.
     */
    fun onChannelChanged(channel: String?) {
        LogUtil.logInfo("Overlay", "channel change, refresh[$channel]")
        if (channel == null) return
        repo.refresh(channel)
    }

    /**
     * Same as createOverlay, but the request also gets a display handler as its callback.
     */
    fun createAttached(type: OverlayType, channel: String, parent: ViewGroup, context: Context = parent.context): OverlayRequest {
        return createOverlay(type, channel, parent, context).apply {
            setCallback(OverlayDisplayHandler(this))
        }
    }

    fun createOverlay(type: OverlayType, channel: String, parent: ViewGroup, context: Context = parent.context): OverlayRequest {
        return OverlayRequest(repo, OverlayRecords, OverlayCreatorRegistry, type, channel, context, parent)
    }
}
