/*
 * Keeps festival data in a shared map keyed by live id. Lookups first convert the id with
 * ItemHelper.Helper.transIdToNolimt, so entries must be stored under converted keys.
 */
package com.tencent.news.live.util

import androidx.annotation.GuardedBy
import com.tencent.news.live.model.LiveFestivalData
import com.tencent.news.model.pojo.ItemHelper

object LiveFestivalCache {

    @GuardedBy("this")
    val festivalMap = HashMap<String, LiveFestivalData>()

    /**
     * 直播id对应的节日数据是否存在
     */
    fun hasFestival(liveId: String): Boolean {
        return festivalMap[ItemHelper.Helper.transIdToNolimt(liveId)] != null
    }
}
