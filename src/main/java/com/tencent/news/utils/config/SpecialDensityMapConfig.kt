/*
 * Map config keyed by manufacturer whose value is an SDK level, used to check whether the running
 * device is listed for its current SDK.
 */
package com.tencent.news.utils.config

import android.os.Build
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey
import com.tencent.news.utils.platform.DeviceBrandUtil
import java.util.Locale

@SaveConfig
@WuWeiKey(batchLoad = true, value = "wuwei_ww_special_density_map")
class SpecialDensityMapConfig : WuWeiKVMapConfig<WuWeiKVMapConfig.Data>() {

    // True when the configured SDK level for this manufacturer equals the running one.
    fun isTargetDevice(): Boolean {
        // Locale.ENGLISH keeps the upper-cased key independent of the device locale.
        val manufacturer = DeviceBrandUtil.getManufacturer()?.uppercase(Locale.ENGLISH)
        // A missing entry yields 0, which never equals a real SDK_INT; a stored 30 on an SDK 30
        // device gives true.
        val sdk = getData(manufacturer, 0L).toInt()
        return null != manufacturer && sdk == Build.VERSION.SDK_INT
    }
}
