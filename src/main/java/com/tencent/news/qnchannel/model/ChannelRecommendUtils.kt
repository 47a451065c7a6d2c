/*
 * Reads each channel's user-data modifyFrom tag, which marks algorithm recommendations as
 * "alg_rec" and operator ones as "operate_rec". maxAlgRecTime and getRecSource classify channels
 * by that tag. findNewerOperateRec compares an operator recommendation's time with the per-channel
 * timestamp stored in ChannelPrefs.
 */
package com.tencent.news.qnchannel.model

import android.text.TextUtils
import com.tencent.news.qnchannel.ChannelServiceLoader
import com.tencent.news.qnchannel.api.ChannelInfoUtils
import com.tencent.news.qnchannel.api.ChannelLogger
import com.tencent.news.qnchannel.api.ChannelPrefs
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.submenu.ChannelDataHelper

object ChannelRecommendUtils {

    /**
     * Returns 0 for a null list or when no entry is tagged alg_rec. For example, alg_rec times 5
     * and 9 plus an operate_rec at 20 give 9.
     */
    fun maxAlgRecTime(channelList: List<IChannelInfo>?): Long {
        var maxRecTime = 0L
        channelList?.forEach {
            if ("alg_rec" == it.getUserData()?.getModifyFrom()) {
                maxRecTime = maxOf(maxRecTime, it.getUserData()?.getModifyTime() ?: 0L)
            }
        }
        return maxRecTime
    }

    /**
     * Any other tag maps to dasheng, including the empty string returned for a channel that cannot
     * be found.
     */
    fun getRecSource(channelId: String) = when (getModifyFrom(channelId)) {
        "alg_rec" -> "recommend"
        else -> "dasheng"
    }

    private fun logDuplicateRecommend(info: IChannelInfo, lastTime: Long, newTime: Long, logger: ChannelLogger) {
        logger.logInfo("Parser","频道[${info.getChannelKey()}]重复推荐，lastTime：$lastTime，newTime：$newTime")
    }

    /**
     * 是否有更新的运营推荐数据
     */
    fun findNewerOperateRec(
        channelList: List<IChannelInfo>?,
        recommendList: List<IChannelInfo>?,
        prefs: ChannelPrefs
    ): IChannelInfo? {
        if (channelList == null) return null

        val recChannelIds: List<String> = recommendList?.map { it.getChannelKey() } ?: emptyList()
        channelList.forEachIndexed { index, info ->
            if ("operate_rec" == info.getUserData()?.getModifyFrom()) {
                // A channel qualifies only if it has a rec_title and its index differs from its
                // index in the recommend list, or it is absent there (index -1).
                if (index != recChannelIds.indexOf(info.getChannelKey()) && !TextUtils.isEmpty(ChannelInfoUtils.getRecField(info, "rec_title"))) {
                    val lastTime = prefs.getTimestamp(info.getChannelKey())
                    val newTime = ChannelInfoUtils.getRecTime(info)
                    // Only a strictly newer time counts, so equal times are logged as repeats. The
                    // first qualifying channel in list order is returned.
                    if (newTime > lastTime) {
                        return info
                    }
                    ChannelServiceLoader.withLogger { logDuplicateRecommend(info, lastTime, newTime, it) }
                }
            }
        }
        return null
    }

    fun getModifyFrom(channelId: String): String =
        ChannelDataHelper.findChannelInfo(channelId)?.getUserData()?.getModifyFrom().orEmpty()
}
