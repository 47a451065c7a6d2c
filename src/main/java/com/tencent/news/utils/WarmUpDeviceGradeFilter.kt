/*
 * Reports whether warm-up is filtered out on this device. It returns true when a debug-build
 * override in sp_config is set, or when the device grade tag appears in the remotely configured
 * list.
 */
package com.tencent.news.utils

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qnrouter.annotation.Service

@Service(service = SwitchProvider::class)
class WarmUpDeviceGradeFilter : SwitchProvider {
    var disabledGradeCodes = RDConfig.getStringList("disableWarmUpDeviceGradeCode", listOf())

    override fun isEnabled(): Boolean {
        // Debug下允许强制关闭预热
        if (isDebugForceDisabled()){
            // Here true means warm-up is switched off, the same meaning as a match in the remote
            // list below.
            return true
        }
        val gradeCode = AppEnv.getConfig().getGradeResult()?.tag
        return disabledGradeCodes.contains(gradeCode)
    }

    private fun isDebugForceDisabled(): Boolean {
        return if (AppUtil.isDebugMode()){
            configSP.getBoolean("debug_force_disable_warmup", false)
        }else{
            false
        }
    }

    private val configSP: SharedPreferences
        get() = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
}
