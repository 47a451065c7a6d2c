/*
 * Collects the classes registered under the InitStageMapKeys annotation and splits each class's
 * raw value attribute into a list of keys. That list is stored as mapConfigInitKeys on the
 * matching WwConfigInfo entry. The registry is filled in the initializer, so updateAttribute can
 * be called right after construction.
 */
package com.tencent.news.wuweiconfig.reg

import com.tencent.far.highorder.ClassHighOrderRegistry
import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ClassHighOrderQuery
import com.tencent.news.utils.config.annotation.InitStageMapKeys
import com.tencent.news.wuweiconfig.WwConfigInfo

@HighOrderRegister(InitStageMapKeys::class)
internal class WwInitStageConfigs {

    @RegisterTable
    lateinit var regInfos: ClassHighOrderRegistry

    init {
        regInfos = ClassHighOrderQuery("com.tencent.news.utils.config.annotation.InitStageMapKeys")
    }

    /**
     * Example: {"a", "b",} becomes [a, b], since the braces are stripped, the text is split on
     * commas, blank pieces are dropped and one pair of quotes is removed from each piece.
     */
    fun parseAttributeList(rawAttr: String): List<String> {
        return rawAttr
            .removeSurrounding("{", "}")
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map {
                it.removeSurrounding("\"")
            }
    }

    fun updateAttribute(map: MutableMap<Class<*>, WwConfigInfo>) {
        // A failure, such as a value attribute that is not a String, is swallowed here, and the
        // map stays unchanged if it happens before applyAttributes.
        runCatching {
            val attributeMap = mutableMapOf<Class<*>, String>().apply {
                regInfos.entries.forEach {
                    this[it.value] = it.attributes[InitStageMapKeys::value.name] as String
                }
            }
            val splitAttrMap = mutableMapOf<Class<*>, List<String>>().apply {
                attributeMap.forEach { (clz, raw) ->
                    this[clz] = parseAttributeList(raw)
                }
            }
            map.applyAttributes(splitAttrMap) { info, attributes ->
                info.mapConfigInitKeys = attributes
            }
        }
    }
}
