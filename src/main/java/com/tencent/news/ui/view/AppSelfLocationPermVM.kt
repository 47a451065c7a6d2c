/*
 * Tracks whether location is on for the system, the local channel and weather, and flips the two
 * in-app switches. checkPerm rebuilds all three flags in the Mavericks state. Each switch method
 * reads the current state first, then shows a dialog, opens system app settings, or grants the
 * module permission through QNPMonitor. After a grant or revoke, checkPerm runs again so the flags
 * match.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.os.Bundle
import com.airbnb.mvrx.MavericksViewModel
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.showDialog
import com.tencent.news.location.Scenes
import com.tencent.news.pmonitor.QNPMonitor
import com.tencent.news.startup.StartupUtils
import kotlinx.coroutines.launch

class AppSelfLocationPermVM(state: AppSelfLocationPermState) : MavericksViewModel<AppSelfLocationPermState>(state) {
    fun checkPerm() = setState {
        // Each module flag is ANDed with the system check, so with system coarse location off all
        // three flags read false, whatever the module grants are.
        copy(sysPermOn = hasCoarseLocationPermission(),
                channelPermOn = hasCoarseLocationPermission() && isLocalChannelLocationGranted(),
                weatherPermOn = hasCoarseLocationPermission() && isWeatherLocationGranted())
    }

    private fun showSelfLocationPermDialog(context: Context, @Scenes scenes: Int, onConfirm: () -> Unit, onCancel: () -> Unit) {
        // viewModelScope ties the launched work to this view model's lifetime, so it is cancelled
        // once the view model is cleared.
        viewModelScope.launch {
            val dialog = LocationAppPermissionDialog().apply {
                arguments = Bundle().apply {
                    putInt("scene_type", scenes)
                    putBoolean("is_grant", false)
                }
                setDialogClickListener(object : BasePopDialogFragment.DialogClickListener {
                    override fun onDialogShow(pop: BasePopDialogFragment?) {
                        onCancel()
                        dismissDialog()
                    }

                    override fun onDialogDismiss(pop: BasePopDialogFragment?) {
                        onConfirm()
                        dismissDialog()
                    }

                    // The dialog has no third action; only its two buttons answer.
                    override fun onDialogAction(pop: BasePopDialogFragment?) {
                    }
                })
            }
            showDialog(dialog, context, 1000)
        }
    }

    /**
     * Turning the switch off goes through the dialog. Turning it on needs the system permission
     * first: with sysPermOn false, only the settings screen opens and nothing is granted.
     */
    fun changeChannelPermSwitch(context: Context) = withState { state ->
        if (state.channelPermOn) {// true -> false
            showSelfLocationPermDialog(context, 1, {
            }, {
                QNPMonitor.unGrantModulePermission("scene_local_channel", "perm_location")
                // Re-reading the flags makes channelPermOn reflect the revoked grant.
                checkPerm()
            })
        } else {// false -> true
            if (!state.sysPermOn) {
                // Nothing here updates the state, so a change made in settings shows only after
                // checkPerm runs again.
                openSysPermSettings(context)
            } else {
                QNPMonitor.grantModulePermission("scene_local_channel", "perm_location")
                checkPerm()
            }
        }
    }

    /**
     * This is the same flow as the channel switch, but with scene 5 and the scene_weather module
     * key.
     */
    fun changeWeatherPermSwitch(context: Context) = withState { state ->
        if (state.weatherPermOn) {// true -> false
            showSelfLocationPermDialog(context, 5, {
            }, {
                QNPMonitor.unGrantModulePermission("scene_weather", "perm_location")
                checkPerm()
            })
        } else {// false -> true
            if (!state.sysPermOn) {
                openSysPermSettings(context)
            } else {
                QNPMonitor.grantModulePermission("scene_weather", "perm_location")
                checkPerm()
            }
        }
    }

    fun openSysPermSettings(context: Context): Unit = StartupUtils.openAppSettings(context)
}
