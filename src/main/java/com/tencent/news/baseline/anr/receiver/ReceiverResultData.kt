/*
 * Holds the decoded arguments of one finishReceiver call, as ReceiverCallbackRegistry reads them.
 */
package com.tencent.news.baseline.anr.receiver

import android.os.Bundle
import android.os.IBinder

data class ReceiverResultData(
    val token: IBinder,
    val resultCode: Int,
    val resultData: String?,
    val map: Bundle?,
    val abortBroadcast: Boolean,
    val flags: Int
)
