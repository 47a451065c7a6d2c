package com.tencent.news.utils

import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.DeviceIdHelper

/**
 * Falls back from the Beacon QIMEI to the device id, then to a fixed literal, so the result is
 * never empty.
 */
fun getDefaultDevId(): String = StringUtil.firstNotEmpty(
    BeaconReporter.getInstance().getQimei(),
    DeviceIdHelper.getDeviceId(),
    "default_devid"
)

/**
 * The function above under the name its callers give the class.
 */
object DevIdUtils {

    @JvmStatic
    fun getDefaultDevId(): String = com.tencent.news.utils.getDefaultDevId()
}
