/*
 * The result changes whenever either public set is reassigned; an empty source set never matches,
 * whatever the allowed set holds.
 */
package com.tencent.news.kkvideo.shortvideov2.behavior

/**
 * 基于 CareGuideType 集合的判定器
 * 来源集合中任一类型在允许集合内即命中，与传入的 key 无关
 */
class CareGuideSetFilter(
    var sourceTypes: Set<CareGuideType>,
    var allowedTypes: Set<CareGuideType>
) : CareGuideFilter {
    override fun matches(sourceType: Int): Boolean {
        return sourceTypes.any { it in allowedTypes }
    }
}
