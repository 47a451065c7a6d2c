/*
 * Decides whether a channel may be recommended, using exposure counts kept per channel per day in
 * shared preferences. canRecommendChannel first counts the current exposure, then refuses until
 * today's count reaches the remote limit (default 3). It also refuses when the date stored under
 * the channel id equals today's key. That date is written only by markRecommendedToday, so callers
 * must call it after actually recommending, or the same channel can pass again the same day.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import java.util.Calendar

/**
 * 频道推荐频控策略：同一频道当日曝光次数达到阈值后才推荐，并且每天同一频道只推荐一次。
 */
object ChannelRecommendLimiter {

    fun canRecommendChannel(channelId: String): Boolean {
        // The count goes up before the check, so with a limit of 3 the calls return false, false,
        // then can return true on the third exposure (3 < 3 fails).
        incrementExposeCount(channelId)

        if (getExposeCount(channelId) < getExposeLimit()) {
            LogFacade.info(
                TimeLineRecommendImpl.TAG,
                "${channelId}分类，今日曝光：${getExposeCount(channelId)}/${getExposeLimit()}次"
            )
            return false
        }

        val lastDate = getPrefs().getString(channelId, "")
        if (lastDate == getTodayKey()) {
            LogFacade.info(TimeLineRecommendImpl.TAG, "今天已推过频道，不再推荐该分类${channelId}")
            return false
        }

        return true
    }

    fun markRecommendedToday(channelId: String) {
        getPrefs().edit().putString(channelId, getTodayKey()).apply()
    }

    fun getExposeLimit(): Int = RemoteValueConfig.getRemoteInt("channel_rcmd_expose_limit", 3)

    fun getExposeCount(channelId: String): Int = getPrefs().getInt(getExposeKey(channelId), 0)

    fun incrementExposeCount(channelId: String) {
        getPrefs().edit().putInt(getExposeKey(channelId), getExposeCount(channelId) + 1).apply()
    }

    fun getTodayKey(): String {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        // Year and day-of-year joined by an underscore, so exposure keys and the stored date roll
        // over at local midnight.
        return "${calendar.get(Calendar.YEAR)}_${calendar.get(Calendar.DAY_OF_YEAR)}"
    }

    fun getExposeKey(channelId: String) = "${getTodayKey()}_expose_$channelId"

    fun getPrefs(): SharedPreferences =
        AppUtil.getSharedPreferences("channel_recommend_frequency", Context.MODE_PRIVATE)
}
