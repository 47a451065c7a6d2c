package com.tencent.news.audio.tingting.play

/**
 * 听听播放上报辅助类
 * 用于记录已上报的ID
 */
object AudioReportHelper {
    /**
     * The set is only ever added to, so an id once marked stays reported for the life of the
     * process.
     */
    val reportedIds: MutableSet<String> by lazy { mutableSetOf() }

    /** 判断 id 是否已上报 */
    @JvmStatic
    fun isReported(id: String) = reportedIds.contains(id)

    /** 标记 id 已上报 */
    @JvmStatic
    fun markReported(id: String) {
        reportedIds.add(id)
    }
}
