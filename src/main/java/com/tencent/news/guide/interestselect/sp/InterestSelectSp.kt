/*
 * Stores the interest guide's state in preferences: the last saved selection, its save time, and
 * two frequency counters. saveSelectData records a selection, and a device-wide counter checks it.
 * A second, interval-based counter is recorded through isUnSelectFreqLimited. shouldShowGuide
 * combines both limits with the remote experiment switch, and a debug preference bypasses them.
 */
package com.tencent.news.guide.interestselect.sp

import com.tencent.news.guide.interestselect.data.Data
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils

object InterestSelectSp {
    var selectFreq: SpUtils.DeviceFrequency
    var unSelectFreq: SpUtils.DayFrequency

    init {
        selectFreq = SpUtils.DeviceFrequency(1)
        // The remote interval is given in days.
        unSelectFreq = SpUtils.DayFrequency(RemoteConfigValues.getUserInterestPopupShowInterval().toLong() * 86400L, 1)
    }

    fun isNoLimitDebug(): Boolean {
        return AppUtil.isDebugMode() && AppUtil.getSharedPreferences("sp_config", 0).getBoolean("sp_push_guide_no_limit_debug", false)
    }

    fun getSelectDataCache(): String? {
        // 86400000 ms is 24 hours.
        if (!isNoLimitDebug() && !ClientExpHelper.isUserInterestPopupShown()) return ""
        // The saved selection is only valid for one day.
        if (System.currentTimeMillis() - PrefsHelper.getLongByKey("interest_channel_sp_key_selectDataTimeKey") > 86400000L) return ""
        return PrefsHelper.getConfigString("interest_channel_sp_key_selectDataKey")
    }

    fun isSelectFreqLimited(): Boolean {
        val limited = selectFreq.isExceeded("interest_channel_sp_key_selectFreqKey")
        // Both counters are checked, and either one being exceeded blocks the guide.
        val limited2 = unSelectFreq.isExceeded("interest_channel_sp_key_unSelectFreqKey")
        return limited || limited2
    }

    fun saveSelectData(list: List<Data>) {
        selectFreq.record("interest_channel_sp_key_selectFreqKey")
        val gson = GsonProvider2.getGson()
        // Only each item's report value is saved, as a JSON array of strings.
        val mutableList = ArrayList<String?>(list.size)
        list.forEach {
            mutableList.add(it.report)
        }
        PrefsHelper.saveString("interest_channel_sp_key_selectDataKey", gson.toJson(mutableList))
        // This timestamp is the one getSelectDataCache compares against.
        PrefsHelper.saveLong("interest_channel_sp_key_selectDataTimeKey", System.currentTimeMillis())
    }

    fun isUnSelectFreqLimited(): Boolean {
        // Calling this records an occurrence and returns the Boolean that record gives.
        return unSelectFreq.record("interest_channel_sp_key_unSelectFreqKey")
    }

    fun shouldShowGuide(): Boolean {
        // && binds tighter, so this reads: debug no-limit, or (not limited and experiment on).
        return isNoLimitDebug() || !isSelectFreqLimited() && ClientExpHelper.isUserInterestPopupShown()
    }
}
