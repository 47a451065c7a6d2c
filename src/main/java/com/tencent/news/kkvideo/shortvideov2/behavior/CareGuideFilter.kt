/*
 * One integer-keyed test deciding whether a guide applies.
 */
package com.tencent.news.kkvideo.shortvideov2.behavior

/**
 * 用于统一管理"引导"类型的判定条件
 * 不同引导可提供不同的实现
 */
interface CareGuideFilter {
    fun matches(key: Int): Boolean
}
