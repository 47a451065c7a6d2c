/*
 * Chooses at most one related live item to show as an entrance. It returns null for a null or
 * empty list or when the remote switch is off. Otherwise it ranks a copy of the list by popularity
 * and returns the first item that passes the show-count, not-entered and root-state checks held in
 * LiveEntranceStore.
 */
package com.tencent.news.ui.liveentrance

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.RelateLiveInfo

object LiveEntrancePicker {
    @JvmStatic
    fun pickLiveInfo(list: List<RelateLiveInfo>?): RelateLiveInfo? {
        if (list.isNullOrEmpty()) {
            return null
        }
        if (!RDConfig.getBoolean("enable_show_live_entrance")) {
            return null
        }
        // Sorting a copy leaves the caller's list in its original order.
        val list2 = mutableListOf<RelateLiveInfo>()
        list2.addAll(list)
        if (list2.size > 1) {
            list2.sortWith(object : Comparator<RelateLiveInfo> {
                override fun compare(p0: RelateLiveInfo, p1: RelateLiveInfo): Int {
                    // Arguments are reversed so higher popularity comes first; popularities 5, 9,
                    // 2 are tried as 9, 5, 2.
                    return compareValues(p1.popularity, p0.popularity)
                }
            })
        }
        for (info in list2) {
            // An item qualifies while its stored show count is below the remote int limit, it was
            // never entered and its rootState is 1; with a limit of 3, an item shown 3 times is
            // skipped.
            if (LiveEntranceStore.getShowCount(info.cmsId) < RDConfig.getInt("enable_show_live_entrance") && !LiveEntranceStore.isEntered(
                    info.cmsId
                ) && info.rootState == 1) {
                return info
            }
        }
        return null
    }
}
