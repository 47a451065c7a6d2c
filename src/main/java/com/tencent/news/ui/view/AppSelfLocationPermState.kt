package com.tencent.news.ui.view

import android.os.Parcelable
import com.airbnb.mvrx.MavericksState
import kotlinx.parcelize.Parcelize

/**
 * Mavericks State for Location Permission
 */
@Parcelize
data class AppSelfLocationPermState(
    val sysPermOn: Boolean = LocationPermUtil.hasCoarseLocationPermission(),
    val channelPermOn: Boolean = (LocationPermUtil.hasCoarseLocationPermission() && LocationPermUtil.isLocalChannelLocationGranted()),
    val weatherPermOn: Boolean = (LocationPermUtil.hasCoarseLocationPermission() && LocationPermUtil.isWeatherLocationGranted()),
) : MavericksState, Parcelable
