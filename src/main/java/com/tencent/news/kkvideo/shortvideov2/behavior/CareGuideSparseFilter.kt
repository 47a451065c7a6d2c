package com.tencent.news.kkvideo.shortvideov2.behavior

import android.util.SparseArray

/**
 * 基于 key 映射的引导判定器
 *
 * @param channelTypesMapper 每个来源 key 对应的 CareGuideType 集合
 * @param allowedTypes 允许的引导类型
 */
class CareGuideSparseFilter(
    var channelTypesMapper: SparseArray<Set<CareGuideType>>,
    var allowedTypes: Set<CareGuideType>
) : CareGuideFilter {
    override fun matches(key: Int): Boolean {
        val types = channelTypesMapper.get(key)
        // A key with no mapping, or one mapped to an empty set, never matches, even if
        // allowedTypes is not empty.
        if (types.isNullOrEmpty()) return false
        // Matches when any type mapped to this key is also in allowedTypes.
        return types.any { it in allowedTypes }
    }
}
