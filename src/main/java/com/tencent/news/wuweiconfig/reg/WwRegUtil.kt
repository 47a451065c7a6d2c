/*
 * Copies per-class attributes onto existing WwConfigInfo entries, skipping any class the map
 * lacks. Also compares manually registered configs with generated ones, ignoring placeholder
 * entries. The comparison returns the two set differences as a message, or an empty string when
 * both sides match.
 */
package com.tencent.news.wuweiconfig.reg

import com.tencent.news.utils.LogUtils
import com.tencent.news.wuweiconfig.WwConfigInfo

fun <A> MutableMap<Class<*>, WwConfigInfo>.applyAttributes(
    attributeMap: Map<Class<*>, A>, block: (info: WwConfigInfo, attributes: A) -> Unit
) {
    attributeMap.forEach { (clz, attributes) ->
        this[clz]?.let {
            block(it, attributes)
        }
    }
}

fun validate(
    regConfigs: List<WwConfigInfo>, generateConfigs: List<WwConfigInfo>
): String {
    // 排除自动生成文件的占位项
    val placeholderFilter: (WwConfigInfo) -> Boolean = {
        !it.key.contains("[GeneratedConfigsFileHere]")
    }
    val result = regConfigs.filter(placeholderFilter)
    val genConfigs = generateConfigs.filter(placeholderFilter)

    // The comparison is by set, so order and duplicates do not count, and equality depends on how
    // WwConfigInfo defines equals.
    return if (result.toSet() != genConfigs.toSet()) {
        val diff1 = result.toSet() - genConfigs.toSet()
        val diff2 = genConfigs.toSet() - result.toSet()
        val msg = "WwRegConfigs(${result.size}) Diffs: $diff1 \n" +
            "AutoSetupConfigs(${genConfigs.size}) Diffs: $diff2"

        LogUtils.logWarn("WwRegUtil", msg)
        msg
    } else {
        LogUtils.logInfo("WwRegUtil", "WuWei HighOrder Config Validation Success.")
        ""
    }
}
