/*
 * Collects all WuWeiKey configs and refines them with SaveConfig and init-stage annotation data.
 */
package com.tencent.news.wuweiconfig.reg

import com.tencent.news.wuweiconfig.WwConfigInfo

class WwConfigRegistry {
    @JvmField
    var wuWeiKeyRegister = WuWeiKeyRegister()

    @JvmField
    var saveConfigs = WwSaveConfigs()

    @JvmField
    internal var initStageConfigs = WwInitStageConfigs()

    fun getAllConfigs(): List<WwConfigInfo> {
        // Mutable copy, so both updaters can change entries in place before the values are
        // returned as a list.
        val map = wuWeiKeyRegister.allConfigs().toMutableMap()
        saveConfigs.updateAttrs(map)
        initStageConfigs.updateAttribute(map)
        return map.values.toList()
    }
}
