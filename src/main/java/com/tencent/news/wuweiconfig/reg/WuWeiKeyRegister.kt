/*
 * Builds config descriptions from every class annotated with WuWeiKey. The register table lists
 * the annotated classes, parse turns each entry's annotation attributes into a WwConfigInfo, and
 * allConfigs indexes the results by config class.
 */
package com.tencent.news.wuweiconfig.reg

import com.tencent.far.highorder.ClassHighOrderRegistry
import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ClassHighOrderQuery
import com.tencent.far.highorder.internal.RegistryEntry
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.WuWeiKey
import com.tencent.news.wuweiconfig.WwConfigInfo

/**
 * 注册@WuWeiKey标注的配置项
 */
@HighOrderRegister(WuWeiKey::class)
class WuWeiKeyRegister {
    /**
     * Query over the classes carrying the WuWeiKey annotation, located by the annotation's fully
     * qualified name.
     */
    @RegisterTable
    var regInfos: ClassHighOrderRegistry = ClassHighOrderQuery("com.tencent.news.utils.config.annotation.WuWeiKey")

    fun parse(entry: RegistryEntry<Class<*>>): WwConfigInfo {
        val key = entry.getAttr<String>("value")
        val batchLoad = entry.getAttr<Boolean>("batchLoad")
        // Unchecked cast: the annotated class is assumed to extend BaseWuWeiConfig. The next line
        // prefixes the key with ww_, so key news gives ww_news.
        val value = entry.value as Class<out BaseWuWeiConfig<*>>
        return WwConfigInfo(key, "ww_$key", value, false, true, batchLoad)
    }

    /**
     * Any exception while reading entries or parsing yields an empty map. If two entries have the
     * same class, the later one wins.
     */
    fun allConfigs(): Map<Class<*>, WwConfigInfo> = runCatching {
        regInfos.entries.associate<RegistryEntry<Class<*>>, Class<*>, WwConfigInfo> {
            val info = parse(it)
            info.configClass to info
        }
    }.getOrElse { hashMapOf() }
}
