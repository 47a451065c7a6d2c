package com.tencent.news.location

import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.dlplugin.plugin_interface.map.ILocationService.IPermissionCallback

/**
 * The requester invokes this once a location request has been issued. It carries the same
 * activity, scene and permission callback as the request.
 */
interface LocationCallback {
    /**
     * @param activity activity
     * @param scene 场景
     * @param permissionCallback 回调
     */
    fun onLocationRequested(activity: LifeCycleBaseActivity, @Scenes scene: Int, permissionCallback: IPermissionCallback?)
}
