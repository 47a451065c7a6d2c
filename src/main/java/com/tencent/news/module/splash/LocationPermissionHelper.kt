/*
 * Coordinates location access in three layers: the system ACCESS_COARSE_LOCATION permission, a
 * per-module grant kept in QNPMonitor for scenes 1 and 5, and in-app dialogs. The public check
 * methods first test the system permission. When it is held, they go to requestLocationWithDialog
 * for the module grant; otherwise they may show an explanation prompt and then the system request.
 * A granted system request re-enters requestLocationWithDialog with useMonitor true, which writes
 * the module grant directly. How often prompts appear is limited by a shared two-day DayFrequency
 * cache, a stored show count and a per-scene, remotely configured window; results reach callers
 * through IPermissionCallback.onPermissionResult.
 */
package com.tencent.news.module.splash

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.showDialog
import com.tencent.news.dlplugin.plugin_interface.map.ILocationService.IPermissionCallback
import com.tencent.news.framework.entry.EnabledProvider
import com.tencent.news.location.LocationCallback
import com.tencent.news.location.LocationManager2
import com.tencent.news.location.Scenes
import com.tencent.news.pmonitor.QNPMonitor
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.startup.hook.PrivacyMethodHookHelper
import com.tencent.news.ui.view.LocationAppPermissionDialog
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.permission.PermissionRequest2
import com.tencent.news.utils.permission.PermissionUtils
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils
import java.util.concurrent.TimeUnit

/**
 * As a Kotlin object, its init block runs once on first access, so the cache and the RxBus
 * subscription are created lazily and shared by every caller.
 */
object LocationPermissionHelper {

    private lateinit var permissionCache: SpUtils.DayFrequency

    init {
        // Window of 2*24*60*60 = 172800 seconds under the key
        // "location_permission_request_dialog"; it is recorded when the explanation prompt is
        // shown and consulted by shouldShowPermissionPrompt.
        permissionCache = SpUtils.DayFrequency(2 * 24 * 60 * 60L, 1)
        // throttleLast delivers only the latest LocationStatusEvent of each 10-second window, so
        // the reset can lag an event by up to 10 seconds; no Disposable is kept, so the
        // subscription lasts as long as the object.
        RxBus.getDefault()
                .toObservable(LocationManager2.LocationStatusEvent::class.java)
                .throttleLast(10, TimeUnit.SECONDS)
                .subscribe { resetLocationRequesting(it) }
    }

    private fun setRequestingLocation(isRequesting: Boolean) {
        // 目前不做处理
    }

    /**
     * Ignores the event's contents and always clears the requesting flag that
     * PermissionDialogListener.onDialogDismiss sets to true.
     */
    private fun resetLocationRequesting(locationStatusEvent: LocationManager2.LocationStatusEvent) =
            PrivacyMethodHookHelper.setUserRequestingLocation(false)

    /**
     * 声明权限前先调用这个方法
     */
    fun requestLocationOrShowPrompt(locationCallback: LocationCallback?,
                                    activity: LifeCycleBaseActivity,
                                    scene: Int,
                                    callback: IPermissionCallback?) {
        // With a LocationCallback the caller handles the request itself, so neither the two-day
        // cache nor the stored show count is updated.
        if (null != locationCallback) {
            locationCallback.onLocationRequested(activity, scene, callback)
        } else {
            permissionCache.record("location_permission_request_dialog")
            // 显示权限的确认窗口
            showLocationPromptDialog(activity, scene, callback)
        }
    }

    private fun onPromptConfirmed(scene: Int, activity: LifeCycleBaseActivity, callback: IPermissionCallback?) {
        requestRuntimePermission(scene, activity, callback, true)
    }


    /**
     * 通过QNPMonitor申请权限，每个场景的唯一权限
     * 静默检查或申请权限。
     * startLocation 授权后是否通过LocationManager2开始定位
     *
     * */
    fun requestLocationWithDialog(activity: LifeCycleBaseActivity,
                                  @Scenes scene: Int,
                                  callback: IPermissionCallback?,
                                  startLocation: Boolean,
                                  useMonitor: Boolean,
                                  allowDialog: Boolean = true,
                                  force: Boolean = false) {
        // Only scenes 1 and 5 map to a QNPMonitor module; any other scene yields an empty name.
        val monitorModuleName = when (scene) {
            1 -> "scene_local_channel"
            5 -> "scene_weather"
            else -> ""
        }
        // Return path from a granted system request: for scene 1 or 5 the module grant is written
        // and true is reported without a dialog; for other scenes the empty name skips this, and
        // the check below treats the scene as already permitted.
        if (useMonitor && monitorModuleName.isNotEmpty()) {
            //grant
            QNPMonitor.grantModulePermission(monitorModuleName, "perm_location")
            callback?.onPermissionResult(true)
            return
        }
        // 检查场景模块是否已有定位权限
        val hasSystemLocationPermission = when (scene) {
            1 -> QNPMonitor.hasModulePermission("scene_local_channel", "perm_location")
            5 -> QNPMonitor.hasModulePermission("scene_weather", "perm_location")
            else -> true
        }
        if (!hasSystemLocationPermission) {
            // Frequency check runs only when allowDialog is true, so a display is recorded only
            // when a dialog may be shown.
            val canShowDialog = allowDialog && shouldShowSelfPermissionDialog(scene, force)
            // Example: scene 5 without the module grant, allowDialog true, force false, and a
            // scene-5 dialog already recorded inside its window gives canShowDialog false, so the
            // callback receives false at once.
            if (canShowDialog) {
                val dialog = LocationAppPermissionDialog()
                val bundle = Bundle()
                bundle.putInt("scene_type", scene)
                dialog.arguments = bundle
                // The listener is handed the dialog itself so that both of its click paths can
                // dismiss it after reporting.
                dialog.setDialogClickListener(PermissionDialogListener(monitorModuleName, startLocation, activity, callback, dialog))
                dialog.showDialog(activity, 1000)
            } else {
                callback?.onPermissionResult(false)
            }
        } else {
            callback?.onPermissionResult(true)
        }
    }

    /**
     * 判断是否显示应用级别权限
     */
    private fun shouldShowSelfPermissionDialog(scene: Int, force: Boolean): Boolean {
        // force skips both the window check and the record, so a forced display does not restart
        // the scene's window.
        if (force) {
            return true
        }
        // Each scene has its own key and so its own window; scene 5 gives
        // "5_sp_key_app_self_location_perm_dialog", which is also the RDConfig key for the number
        // of days.
        val key = "${scene}_sp_key_app_self_location_perm_dialog"
        //默认14天
        val timeFrequency = SpUtils.DayFrequency(RDConfig.getNumber(key, 14).toLong() * 24 * 60 * 60, 1)
        if (timeFrequency.isExceeded(key)) {
            return false
        }
        // The display is recorded here, before the dialog is created, so it counts toward the
        // window as soon as this returns true.
        timeFrequency.record(key)
        return true
    }

    /**
     * 弹出声明权限
     * @param callback 权限回调监听 定位权限–永久拒绝或允许权限之后 会通知到对应权限的监听
     * @param startLocation 授权后是否开始定位
     */
    private fun requestRuntimePermission(scene: Int,
                                         activity: LifeCycleBaseActivity,
                                         callback: IPermissionCallback?,
                                         startLocation: Boolean) {
        // Scenes 1 to 5 each pick their own PermissionConfig; any other value falls back to
        // locateBlank.
        val permissionsConfig = when (scene) {
            1 -> PermissionConfig.cityChannelLocation
            2 -> PermissionConfig.commentPublishLocation
            3 -> PermissionConfig.weiboPublishLocation
            4 -> PermissionConfig.setHomeLocation
            5 -> PermissionConfig.postWeatherLocation
            else -> PermissionConfig.locateBlank
        }
        // PermissionResultCallback receives the outcome; on a grant it continues into the
        // module-grant step.
        PermissionHelper.requestPermissionsInternal(activity,
                permissionsConfig, PermissionResultCallback(scene, activity, callback, startLocation),
                true)
    }

    /**
     *   判断是否弹窗权限对话框
     *   @param scene 场景值，不同场景展示不同文案
     */
    fun checkLocationPermissionWithLocator(activity: LifeCycleBaseActivity,
                                                   @Scenes scene: Int,
                                                   callback: IPermissionCallback?,
                                                   locationCallback: LocationCallback?,
                                                   startLocation: Boolean,
                                                   allowRequest: Boolean = false) {
        // Below Android M, or when EnabledProvider reports enabled, the method returns without
        // ever calling callback, so callers get no result in those cases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        if (Services.call(EnabledProvider::class.java).isEnabled()) {
            return
        }
        // Only ACCESS_COARSE_LOCATION is checked here.
        val hasGrantLocationPermission = PermissionUtils.hasPermissions(AppUtil.getGlobalApplication(), Manifest.permission.ACCESS_COARSE_LOCATION)

        if (hasGrantLocationPermission) {
            //系统权限已经开启
            requestLocationWithDialog(activity, scene, callback, startLocation, false, true, allowRequest)
        } else {
            // 无系统权限，判断是否显示对话框
            val runtimePermissionDialogShowCount = PrefsHelper.getIntWithDefault("request_location_permission_dialog_show_count", 0)
            val isLocationScene = isLocationScene(scene)
            // Scenes other than 1 and 5 go straight to the system request whatever allowRequest
            // is.
            if (isLocationScene) {
                if (shouldShowPermissionPrompt(runtimePermissionDialogShowCount)) {
                    // 先展示定位说明弹窗
                    AppUtil.runOnUiThread {
                        requestLocationOrShowPrompt(locationCallback, activity, scene, callback)
                    }
                } else if (allowRequest) {
                    // 不再展示说明弹窗时直接申请系统权限
                    requestRuntimePermission(scene, activity, callback, startLocation)
                } else {
                    // 业务放认为没有权限不需再请求
                    callback?.onPermissionResult(false)
                }
            } else {
                //非定位相关调用，主动申请
                requestRuntimePermission(scene, activity, callback, startLocation)
            }
        }
    }

    /**
     *   判断是否弹窗权限对话框，
     *   @param scene 调用位置枚举，不同的位置展示不同的对话框文案;
     *   @param startLocation启动定位，
     *   @param allowRequest 无权限时是否需要唤起申请权限弹窗
     */
    fun checkLocationPermission(activity: LifeCycleBaseActivity,
                                @Scenes scene: Int,
                                callback: IPermissionCallback?,
                                startLocation: Boolean,
                                allowRequest: Boolean = false) {
        // Same as the locator variant with no LocationCallback, so the built-in prompt dialog is
        // used.
        checkLocationPermissionWithLocator(activity, scene, callback, null, startLocation, allowRequest)
    }


    private fun shouldShowPermissionPrompt(showCount: Int): Boolean {
        // A prompt recorded within the last two days blocks another one before the show count is
        // considered.
        if (permissionCache.isExceeded("location_permission_request_dialog")) {
            return false
        }
        // On Android Q and later the first two prompts are always allowed; after that, and on
        // older versions, the remote count decides. Example: Q, showCount 3, limit 5 gives true;
        // pre-Q, showCount 1, limit 0 gives false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && showCount < 2) {
            true
        } else {
            showCount < RemoteConfigValues.getPassiveLocationPermissionRequestCount()
        }
    }

    /**
     * 显示定位权限说明弹窗，并累计展示次数
     */
    private fun showLocationPromptDialog(activity: LifeCycleBaseActivity, @Scenes scene: Int, callback: IPermissionCallback?) {
        val dialogFragment = RuntimeLocationPermissionsPromptDialog()
        // Confirming leads to the system request with startLocation true, whatever the original
        // caller passed.
        dialogFragment.setConfirmCallback {
            onPromptConfirmed(scene, activity, callback)
        }
        dialogFragment.setPromptType(scene)
        // The count rises when the prompt is shown, not when it is confirmed; a stored 1 becomes
        // 2, which ends the unconditional allowance on Q and later.
        PrefsHelper.saveInt("request_location_permission_dialog_show_count", PrefsHelper.getIntWithDefault("request_location_permission_dialog_show_count", 0) + 1)
        dialogFragment.show(activity.supportFragmentManager, "Location_Permissions_Prompt")
        LogUtils.logInfo("LocationPermissionChecker", "show location prompt dialog")
    }

    /**
     * 静默检查定位权限，有系统权限时不弹应用权限弹窗，否则回调false
     */
    fun checkLocationPermissionSilently(activity: LifeCycleBaseActivity,
                                        @Scenes scene: Int,
                                        callback: IPermissionCallback?,
                                        startLocation: Boolean) {
        // As in checkLocationPermissionWithLocator, these early returns leave callback uncalled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        if (Services.call(EnabledProvider::class.java).isEnabled()) {
            return
        }
        val hasGrantLocationPermission = PermissionUtils.hasPermissions(AppUtil.getGlobalApplication(), Manifest.permission.ACCESS_COARSE_LOCATION)

        if (hasGrantLocationPermission) {
            // allowDialog false means a missing module grant reports false with no dialog and
            // without touching the scene's frequency window.
            requestLocationWithDialog(activity, scene, callback, startLocation, false, false, false)
        } else {
            // Without the system permission nothing is requested; the caller just gets false.
            callback?.onPermissionResult(false)
        }
    }

    /**
     * Scenes 1 and 5 are the ones that requestLocationWithDialog maps to QNPMonitor module names.
     */
    private fun isLocationScene(@Scenes scene: Int): Boolean {
        return scene == 1 || scene == 5
    }

    /**
     * Carries the system permission result back into this object; every outcome except a grant
     * reports false before delegating to the base class.
     */
    class PermissionResultCallback(private val scene: Int,
                                   private val activity: LifeCycleBaseActivity,
                                   private val callback: IPermissionCallback?,
                                   private val startLocation: Boolean) : PermissionRequest2.PermissionCallback() {
        override fun onPermissionGrant(context: Context?, requestCode: Int) {
            LogUtils.logInfo("LocationPermissionChecker", "allow location permission at $scene")
            setRequestingLocation(false)
            // useMonitor true makes requestLocationWithDialog write the module grant for scenes 1
            // and 5 and report true; force stays false.
            requestLocationWithDialog(activity, scene, callback, startLocation, true, true, false)
        }

        override fun onPermissionDenied(context: Context?, requestCode: Int) {
            setRequestingLocation(false)
            callback?.onPermissionResult(false)
            super.onPermissionDenied(context, requestCode)
        }

        override fun onPermissionDeniedForever(requestCode: Int): Boolean {
            setRequestingLocation(false)
            callback?.onPermissionResult(false)
            return super.onPermissionDeniedForever(requestCode)
        }

        override fun onPermissionRequestCancel(requestCode: Int) {
            setRequestingLocation(false)
            callback?.onPermissionResult(false)
            super.onPermissionRequestCancel(requestCode)
        }
    }

    /**
     * Handles clicks in the in-app module-permission dialog; moduleName is empty for scenes other
     * than 1 and 5, so no module grant is written for them.
     */
    class PermissionDialogListener(private val moduleName: String,
                                   private val startLocation: Boolean,
                                   private val activity: LifeCycleBaseActivity,
                                   private val callback: IPermissionCallback?,
                                   private val dialog: LocationAppPermissionDialog) : BasePopDialogFragment.DialogClickListener {

        /**
         * Called by the dialog's close button (the user declines): reports failure and dismisses
         * the dialog; the keep-allow button goes to onDialogDismiss instead.
         */
        override fun onDialogShow(fragment: BasePopDialogFragment?) {
            callback?.onPermissionResult(false)
            dialog.dismissDialog()
        }

        /**
         * Accept path: writes the module grant, marks the user as requesting location until the
         * next throttled status event clears it, starts location if requested, then reports true.
         */
        override fun onDialogDismiss(fragment: BasePopDialogFragment?) {
            if (moduleName.isNotEmpty()) {
                QNPMonitor.grantModulePermission(moduleName, "perm_location")
            }
            PrivacyMethodHookHelper.setUserRequestingLocation(true)
            if (startLocation) {
                LocationManager2.getInstance().startLocation(activity)
            }
            callback?.onPermissionResult(true)
            dialog.dismissDialog()
        }

        // The location dialog reports only show and dismiss; it has no action button.
        override fun onDialogAction(fragment: BasePopDialogFragment?) {
        }

    }

}
