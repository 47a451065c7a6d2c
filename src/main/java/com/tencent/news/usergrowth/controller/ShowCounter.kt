/*
 * Counts shows per key in a static in-memory map, so counts restart with the process. Unseen keys
 * count as zero against the remote Olympic poster limit.
 */
package com.tencent.news.usergrowth.controller

import com.tencent.news.utils.remotevalue.RemoteConfigValues

import java.util.HashMap

class ShowCounter {

    companion object {
        @JvmField
        val instance: ShowCounter = ShowCounter()

        @JvmField
        val showCounts = HashMap<String, Int>()
    }

    fun increment(key: String) {
        showCounts[key] = (showCounts[key] ?: 0) + 1
    }

    fun reachedLimit(key: String): Boolean {
        val count = showCounts[key] ?: 0
        return count >= RemoteConfigValues.getShowOlympicPosterTimes()
    }
}
