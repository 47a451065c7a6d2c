/*
 * Serves post-entrance configuration and a time-of-day value to the post module. Configs come from
 * the channel tab matched to the entrance source: its "resConfig" string is parsed as a JSON list,
 * and a null source or blank value yields null rather than an empty list.
 */
package com.tencent.news.utils

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.tencent.news.addon.PostConfigData
import com.tencent.news.qnchannel.api.ChannelConfigs
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.ui.module.PostConfigProvider as IPostConfigProvider
import java.util.Calendar
import java.util.Date

@Service
class PostConfigProvider : IPostConfigProvider {

    override fun getPostConfigs(entranceSource: String?): List<PostConfigData>? {
        if (entranceSource == null) {
            return null
        }
        val resConfig = ChannelConfigs.getConfigValue(ChannelDataHelper.getChannelTabInfo(entranceSource), "resConfig") ?: ""
        if (TextUtils.isEmpty(resConfig)) {
            return null
        }
        // PostConfigListType carries the full List<PostConfigData> type, so Gson can build typed
        // elements instead of raw maps.
        return GsonUtils.fromJson<List<PostConfigData>>(resConfig, PostConfigListType().type) as List<PostConfigData>?
    }

    // Seconds elapsed since today's midnight
    override fun getUpdateTime(): Long {
        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val midnight = calendar.time
        // Milliseconds are never reset, so they cancel out: at 08:30:15.250 the difference is
        // 30615000 ms, and dividing by 1000 gives 30615.
        return (date.time - midnight.time) / 1000L
    }

    class PostConfigListType : TypeToken<List<PostConfigData>>()
}
