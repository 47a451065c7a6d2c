/*
 * Times link events per string id: triggering linkEvent stores the current timestamp, and a later
 * event from events under the same id returns the elapsed milliseconds as a cost_time pair.
 */
package com.tencent.news.ads.report.link.base

import java.util.concurrent.ConcurrentHashMap

/**
 * 事件耗时统计util, 主要用于统计链路事件耗时
 *
 * 触发 [linkEvent] 时记录时间戳, 之后触发 [events] 中的事件时返回距记录时的耗时
 */
public class LinkEventTimer(
    public val linkEvent: LinkEventItem,
    public val events: List<LinkEventItem>,
) {
    /** <id, 记录时间戳> */
    private val cache by lazy {
        ConcurrentHashMap<String, Long>()
    }

    /**
     * 记录触发事件并获取时间流逝
     */
    public fun trackCostTime(id: String?, event: LinkEventItem?): Pair<String, Any>? {
        if (id == null || event == null) {
            return null
        }

        // A repeated start event for the same id overwrites its stored timestamp.
        return if (linkEvent == event) {
            cache[id] = System.currentTimeMillis()
            "cost_time" to 0
        } else if (event in events) {
            // Yields null when no start was recorded for this id; for example, a start at 1000 and
            // an event at 1250 give 250.
            cache[id]?.let { "cost_time" to (System.currentTimeMillis() - it) } ?: run {
                null
            }
        } else {
            null
        }
    }
}
