/*
 * Refines collected config descriptions using the classes annotated with SaveConfig. Each
 * annotated class is paired with its file or initStage attribute, and the pair is applied to the
 * matching map entry. Save attributes are applied before init-stage ones.
 */
package com.tencent.news.wuweiconfig.reg

import com.tencent.far.highorder.ClassHighOrderRegistry
import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ClassHighOrderQuery
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.wuweiconfig.WwConfigInfo

/**
 * 用于更新是否是持久化配置
 */
@HighOrderRegister(SaveConfig::class)
class WwSaveConfigs {
    @RegisterTable
    var regInfos: ClassHighOrderRegistry = ClassHighOrderQuery("com.tencent.news.utils.config.annotation.SaveConfig")

    fun updateAttrs(map: MutableMap<Class<*>, WwConfigInfo>) {
        // Order matters: when initStage is true, the file set in updateInitAttr replaces any
        // custom file name set by updateSaveAttr.
        updateSaveAttr(map)
        updateInitAttr(map)
    }

    /**
     * 用于更新 initStage 属性
     */
    fun updateInitAttr(map: MutableMap<Class<*>, WwConfigInfo>) {
        // Any exception here is caught and dropped, so getAllConfigs still returns its list.
        runCatching {
            map.applyAttributes(regInfos.entries.associate { it.value to it.getAttr<Boolean>("initStage") }) { info, attr ->
                info.isInitStage = attr
                if (info.isInitStage) {
                    // initStage = true
                    info.file = "wwinit_stage_configs"
                }
            }
        }
    }

    /**
     * 用于更新被标记为持久化存储的配置类型
     */
    fun updateSaveAttr(map: MutableMap<Class<*>, WwConfigInfo>) {
        runCatching {
            map.applyAttributes(regInfos.entries.associate { it.value to it.getAttr<String>("file") }) { info, attr ->
                info.isInMemory = false
                // An empty file attribute keeps the file name the entry already has.
                if (attr.length > 0) {
                    info.file = attr
                }
            }
        }
    }
}
