/*
 * Reads remote configuration entries from RDConfig for Hippy JS under shiplyConfig, returning
 * either the configValue or the switchValue of one key as a string.
 */
package com.tencent.news.hippy.core.turbo

import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.annotation.HippyMethod
import com.tencent.mtt.hippy.annotation.HippyNativeModule
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.tencent.news.config.rdelivery.RDConfig

/**
 * Shiply 远程配置 TurboModule
 *
 * 命名空间：shiplyConfig
 */
@HippyNativeModule(name = "shiplyConfig")
class ShiplyConfigTurboModule(context: HippyEngineContext) : HippyNativeModuleBase(context) {

    @HippyMethod(isSync = true)
    fun getValue(key: String?): String? {
        // A null key, or a key that RDConfig has no data for, yields null instead of an error.
        if (key == null) return null
        return RDConfig.getData(key)?.configValue
    }

    @HippyMethod(isSync = true)
    fun getSwitch(key: String?): String? {
        if (key == null) return null
        // switchValue is converted with toString, so JS receives its text form and not a native
        // value.
        return RDConfig.getData(key)?.switchValue?.toString()
    }
}
