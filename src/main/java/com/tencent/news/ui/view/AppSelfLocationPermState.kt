package com.tencent.news.ui.view

import android.os.Parcelable
import com.airbnb.mvrx.MavericksState
import kotlinx.parcelize.Parcelize

/**
 * Mavericks State for Location Permission
 */
@Parcelize
data class AppSelfLocationPermState(
    val sysPermOn: Boolean = hasCoarseLocationPermission(),
    val channelPermOn: Boolean = (hasCoarseLocationPermission() && isLocalChannelLocationGranted()),
    val weatherPermOn: Boolean = (hasCoarseLocationPermission() && isWeatherLocationGranted()),
) : MavericksState, Parcelable
