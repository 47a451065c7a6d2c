package com.tencent.news.pmonitor

import androidx.annotation.StringDef

/**
 * The scenes (modules) whose permission use the monitor tracks; a module is entered and left around
 * the code that may touch a guarded permission.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    PermissionModule.SCENE_WEATHER,
    PermissionModule.SCENE_LOCAL_CHANNEL,
    PermissionModule.SCENE_INSTALL_TRACK
)
annotation class PermissionModule {
    companion object {
        const val SCENE_WEATHER = "scene_weather"
        const val SCENE_LOCAL_CHANNEL = "scene_local_channel"
        const val SCENE_INSTALL_TRACK = "scene_install_track"
    }
}
