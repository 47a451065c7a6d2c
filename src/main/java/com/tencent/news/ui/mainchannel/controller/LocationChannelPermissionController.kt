/*
 * Drives location permission prompting for a channel page as it shows and hides. When the page
 * becomes visible, the channel is visible in the default entry and the activity is a
 * LifeCycleBaseActivity, it enters a monitor module and posts a delayed location request on the
 * main thread, once per visible period. If dialogs are allowed, it also notifies the channel API
 * of a city change. Hiding the page leaves the module, cancels the pending request and re-arms
 * scheduling. A granted permission shows the city dialog at most once per controller.
 */
package com.tencent.news.ui.mainchannel.controller

import android.app.Activity
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.channel.manager.ChannelEntryHolder
import com.tencent.news.dlplugin.plugin_interface.map.ILocationService
import com.tencent.news.location.LocationCallback
import com.tencent.news.location.LocationRequester
import com.tencent.news.location.Scenes
import com.tencent.news.pmonitor.QNPMonitor
import com.tencent.news.qnchannel.ChannelApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils
import java.util.concurrent.atomic.AtomicBoolean

class LocationChannelPermissionController(
    private val channelIdProvider: () -> String,
    private val activityProvider: () -> Activity?,
    private val canShowDialogProvider: () -> Boolean
) {

    /**
     * Lazy and held in a field, so the same instance is both posted and later removed.
     */
    private val showPermissionDialogRun: Runnable by lazy {
        Runnable {
            Services.call(LocationRequester::class.java).requestLocation(
                activityProvider() as LifeCycleBaseActivity,
                1, createPermissionCallback(), createLocationListener()
            )
        }
    }
    /**
     * Set once the city dialog has been shown and never cleared.
     */
    private val hasShownDialog = AtomicBoolean()
    /**
     * True while a delayed request is pending for the current visible period. onPageHidden clears
     * it.
     */
    private val isRefreshScheduled = AtomicBoolean()

    private fun isChannelSupported(channelId: String): Boolean {
        return ChannelEntryHolder.getDefaultEntry().isChannelVisible(channelId)
    }

    fun onPageHidden() {
        if (isChannelSupported(channelIdProvider()) && activityProvider() is LifeCycleBaseActivity) {
            QNPMonitor.leaveModule("scene_local_channel")
        }
        // Leaving the page before the delay elapses cancels the prompt.
        AppUtil.removeFromMainThread(showPermissionDialogRun)
        isRefreshScheduled.set(false)
    }

    fun onPageVisible() {
        if (!isChannelSupported(channelIdProvider()) || activityProvider() !is LifeCycleBaseActivity) {
            return
        }
        QNPMonitor.enterModule("scene_local_channel")
        // compareAndSet keeps repeated visibility calls from posting duplicates. The remote delay
        // is multiplied by 1000, so 3 becomes 3000.
        if (isRefreshScheduled.compareAndSet(false, true)) {
            AppUtil.postToMainThreadDelayed(
                showPermissionDialogRun,
                RemoteConfigValues.getShowLocationPermissionDelay() * 1000
            )
        }
        if (canShowDialogProvider()) {
            Services.get(ChannelApi::class.java)?.onCityChanged(channelIdProvider())
        }
    }

    /**
     * Acts only on a grant. compareAndSet makes repeated grants show the city dialog just once.
     */
    private fun createPermissionCallback() = ILocationService.IPermissionCallback { onGrant ->
        if (onGrant && activityProvider() is LifeCycleBaseActivity && hasShownDialog.compareAndSet(
                false,
                true
            )
        ) {
            val channelApi = Services.get(ChannelApi::class.java)
            channelApi?.showCityDialog(
                activityProvider() as? LifeCycleBaseActivity,
                channelIdProvider()
            )
        }
    }

    private fun createLocationListener() = object : LocationCallback {
        override fun onLocationRequested(
            activity: LifeCycleBaseActivity,
            @Scenes scene: Int,
            callback: ILocationService.IPermissionCallback?
        ) {
            // Returns without recording anything when the channel is not visible or dialogs are
            // not allowed.
            if (!isChannelSupported(channelIdProvider()) || !canShowDialogProvider()) {
                return
            }
            // 记录请求窗口的时间
            SpUtils.DayFrequency(172800L, 1).record("location_permission_request_dialog")
            if (!LocationRequester::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // Hands the permission check to the default LocationRequester implementation, passing
            // on the activity, scene and callback it received.
            Services.get(LocationRequester::class.java, "_default_impl_", null)
                ?.ensureLocationPermission(activity, scene, callback)
        }
    }
}
