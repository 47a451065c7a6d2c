/*
 * Computes the list of ad position ids (loids) sent for a scene: the scene's major loid plus
 * secondary loids picked by matching that major value. Some secondary lists further depend on
 * refresh type, a frequency-control check or a feature switch. The merged list is sorted
 * ascending, while page number 2 skips all of this and returns the major loid alone.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.extension.addAllIfNotNull
import com.tencent.news.core.tads.AdKmmSwitch
import com.tencent.news.core.tads.detail.AdArticleBottomFloatFrequency

/**
 * LOID 列表解析器
 */
object AdLoidResolver {

    /**
     * 根据场景和请求参数获取广告 LOID 列表
     */
    fun getLoidList(request: AdFeedsRequest): List<Int> {
        val scene = request.scene
        val majorLoid = scene.majorLoid

        // pageNo == 2 时直接返回主 loid
        if (request.pageNo == 2) {
            return listOf(majorLoid)
        }

        val loidSet = mutableListOf<Int>()
        loidSet.add(majorLoid)

        // 按主 loid 补充次 loid
        val secondLoids: List<Int>? = when (majorLoid) {
            17 -> getDefaultLoids()
            1 -> getAdTypeLoids(request)
            2 -> getBottomFloatLoids()
            79 -> getSpecialLoids(request)
            113 -> getSwitchLoids()
            else -> null
        }
        // Entries are appended without removing duplicates; for 113 with the switch on the result
        // is [2,98,113].
        loidSet.addAllIfNotNull(secondLoids)

        // 保证升序
        loidSet.sort()
        return loidSet
    }

    /**
     * 默认次 LOID
     */
    private fun getDefaultLoids(): List<Int> {
        return listOf(19)

    }

    /**
     * 文章底部浮层广告
     * 频控跳过时不包含 93
     */
    private fun getBottomFloatLoids(): List<Int> {
        // Frequency control decides only whether 93 is included; 10 and 98 are always requested
        // for major loid 2.
        return if (AdArticleBottomFloatFrequency.shouldSkip()) {
            listOf(10, 98)
        } else {
            listOf(10, 93, 98)
        }
    }

    /**
     * refreshType 类型补充广告
     */
    private fun getAdTypeLoids(request: AdFeedsRequest): List<Int> {
        return when (request.refreshType) {
            0 -> listOf(13, 23, 38, 65, 39, 129)
            1 -> listOf(13, 23, 39, 129)
            else -> listOf(13, 23)
        }
    }

    /**
     * 开关开启时补充的 LOID
     */
    private fun getSwitchLoids(): List<Int> {
        if (!AdKmmSwitch.mergeAdPushDetailFeedsRequest) return emptyList()
        return listOf(2, 98)
    }

    /**
     * 特殊广告获取
     * 仅 refreshType 为 0 和 1 时追加特殊 LOID
     */
    private fun getSpecialLoids(request: AdFeedsRequest): List<Int> {
        return when (request.refreshType) {
            0, 1 -> listOf(102, 107)
            else -> emptyList()
        }
    }
}
