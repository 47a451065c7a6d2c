/*
 * Holds the decoded arguments of one scheduleReceiver or scheduleRegisteredReceiver call, and
 * registered tells which handler built it.
 */
package com.tencent.news.baseline.anr.receiver

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.CompatibilityInfo
import android.os.Build
import android.os.Bundle

import com.tencent.news.baseline.annotation.AndroidApi

/**
 * Fields tagged with an API range keep false, 0, an empty string or null when
 * ReceiverCallbackRegistry does not read them.
 */
data class ReceiverData(
    val intent: Intent?,
    val info: ActivityInfo?,
    val compatibilityInfo: CompatibilityInfo?,
    val resultCode: Int,
    val data: String?,
    val extras: Bundle?,
    @AndroidApi(min = Build.VERSION_CODES.LOLLIPOP, max = Build.VERSION_CODES.N_MR1) val sync: Boolean,
    @AndroidApi(min = Build.VERSION_CODES.O) val ordered: Boolean,
    @AndroidApi(min = Build.VERSION_CODES.O) val sticky: Boolean,
    @AndroidApi(min = Build.VERSION_CODES.UPSIDE_DOWN_CAKE) val assumeDelivered: Boolean,
    val sendingUser: Int,
    val processState: Int,
    @AndroidApi(min = Build.VERSION_CODES.UPSIDE_DOWN_CAKE) val sendingUid: Int,
    @AndroidApi(min = Build.VERSION_CODES.UPSIDE_DOWN_CAKE) val sendingPackage: String?,
    val registered: Boolean
)
