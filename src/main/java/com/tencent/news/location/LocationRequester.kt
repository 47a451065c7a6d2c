package com.tencent.news.location

import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.dlplugin.plugin_interface.map.ILocationService.IPermissionCallback
import com.tencent.news.qnrouter.annotation.Api

/**
 * This is a routed API contract. Callers reach the implementation through the router rather than
 * by constructing it.
 */
@Api
interface LocationRequester {
    /**
     * 是否有一条位置请求接口正在运行.
     */
    val isUserRequestingLocation: Boolean
	/**
	 * This is the writer for isUserRequestingLocation. Callers flip it around a request so that
	 * others can see one is in flight.
	 */
	fun setUserRequestingLocation(value: Boolean)

    /**
     * 发起一条位置请求.
     *
     * @param activity activity
     * @param scene 场景
     * @param permissionCallback 回调
     * @param callback 回调
     */
    fun requestLocation(activity: LifeCycleBaseActivity, @Scenes scene: Int, permissionCallback: IPermissionCallback?, callback: LocationCallback?)

    /**
     * 发起一条位置请求.
     *
     * @param activity activity
     * @param scene 场景
     * @param permissionCallback 回调
     * @param showSettings 是否显示设置界面.
     * @param force 强制发起请求.
     */
    fun requestLocationWithSettings(activity: LifeCycleBaseActivity, @Scenes scene: Int, permissionCallback: IPermissionCallback?, showSettings: Boolean, force: Boolean)

    /**
     * This is a location request variant. showRationale decides whether an explanation is shown
     * before asking for permission.
     */
    fun requestLocationWithRationale(activity: LifeCycleBaseActivity, @Scenes scene: Int, permissionCallback: IPermissionCallback?, showRationale: Boolean)

    /**
     * 检测或申请权限.
     *
     * @param activity activity
     * @param scene 场景
     * @param permissionCallback 回调
     */
    fun checkLocationPermission(activity: LifeCycleBaseActivity, @Scenes scene: Int, permissionCallback: IPermissionCallback?)

    /**
     * 检测定位权限(必选权限).
     *
     * @param activity activity
     * @param scene 场景
     * @param permissionCallback 回调
     */
    fun ensureLocationPermission(activity: LifeCycleBaseActivity, @Scenes scene: Int, permissionCallback: IPermissionCallback?)
}
