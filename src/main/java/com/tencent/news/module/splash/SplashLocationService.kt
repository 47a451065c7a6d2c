/*
 * Implements LocationRequester by handing every permission and location call to
 * LocationPermissionHelper, and the user-requesting-location flag to PrivacyMethodHookHelper. The
 * class keeps no state of its own, so the @Service registration can serve any instance the router
 * creates. The entry points differ only in which helper method they call and which flags they fix
 * or pass through.
 */
package com.tencent.news.module.splash

import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.dlplugin.plugin_interface.map.ILocationService.IPermissionCallback
import com.tencent.news.location.LocationCallback
import com.tencent.news.location.LocationRequester
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.startup.hook.PrivacyMethodHookHelper

/**
 * 闪屏模块中的定位请求服务
 */
@Service(service = LocationRequester::class)
class SplashLocationService : LocationRequester {
    override fun ensureLocationPermission(
        activity: LifeCycleBaseActivity,
        requestCode: Int,
        permissionCallback: IPermissionCallback?
    ) {
        // Going by the parameter order in requestLocationWithSettings, this fixes both the
        // foreground-check and GPS-enabled positions to true.
        LocationPermissionHelper.checkLocationPermission(activity, requestCode, permissionCallback, true, true)
    }

    override fun checkLocationPermission(
        activity: LifeCycleBaseActivity,
        requestCode: Int,
        permissionCallback: IPermissionCallback?
    ) {
        // Passes false in the foreground-check position and leaves out the fifth argument
        // entirely.
        LocationPermissionHelper.checkLocationPermission(activity, requestCode, permissionCallback, false)
    }

    override fun requestLocationWithSettings(
        activity: LifeCycleBaseActivity,
        requestCode: Int,
        permissionCallback: IPermissionCallback?,
        isForegroundCheck: Boolean,
        isGpsEnabled: Boolean
    ) {
        LocationPermissionHelper.checkLocationPermission(
            activity,
            requestCode,
            permissionCallback,
            isForegroundCheck,
            isGpsEnabled
        )
    }

    override fun requestLocationWithRationale(
        activity: LifeCycleBaseActivity,
        requestCode: Int,
        permissionCallback: IPermissionCallback?,
        isGpsEnabled: Boolean
    ) {
        // Goes to the silent helper variant, which takes no foreground-check flag.
        LocationPermissionHelper.checkLocationPermissionSilently(
            activity,
            requestCode,
            permissionCallback,
            isGpsEnabled
        )
    }

    override fun requestLocation(
        activity: LifeCycleBaseActivity,
        requestCode: Int,
        permissionCallback: IPermissionCallback?,
        permissionCheckResultCallback: LocationCallback?
    ) {
        // Forwards the LocationCallback along with the permission callback, with the last argument
        // fixed to true.
        LocationPermissionHelper.checkLocationPermissionWithLocator(
            activity,
            requestCode,
            permissionCallback,
            permissionCheckResultCallback,
            true
        )
    }

    override val isUserRequestingLocation: Boolean
        get() = PrivacyMethodHookHelper.isUserRequestingLocation()

    /**
     * The getter and this setter both go to PrivacyMethodHookHelper, so the flag lives there.
     */
    override fun setUserRequestingLocation(requesting: Boolean) {
        PrivacyMethodHookHelper.setUserRequestingLocation(requesting)
    }
}
