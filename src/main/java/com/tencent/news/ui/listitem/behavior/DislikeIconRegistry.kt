/*
 * Resolves a day or night icon URL for a dislike menu id from a remote JSON config, which is
 * parsed into a process-wide cache.
 */
package com.tencent.news.ui.listitem.behavior

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.tencent.news.model.GsonProvider
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.common.DislikeOptionIcon
import com.tencent.news.utils.remotevalue.RemoteConfigValues

/**
 * 不感兴趣icon配置信息
 */
object DislikeIconRegistry {
    val iconCache: MutableMap<String, DislikeOptionIcon> = HashMap()

    fun getDislikeIconUrl(menuId: Int): String {
        val dislikeIcon = RemoteConfigValues.getString("dislike_feedback_pic_url", "")
        // Parsing runs only while the cache is empty. A failed or empty parse is retried on the
        // next call, and once the cache is filled later config changes are not read.
        if (!TextUtils.isEmpty(dislikeIcon) && iconCache.isEmpty()) {
            try {
                val list = GsonProvider.getGsonInstance()
                    .fromJson<ArrayList<DislikeOptionIcon>>(dislikeIcon, DislikeIconTypeToken().type)

                // 解析
                list.forEach {
                    iconCache[it.menuID] = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (iconCache.isEmpty()) {
            return ""
        }

        // The id is matched as text, so 3 looks up "3"; an unknown id gives "".
        return iconCache[menuId.toString()]?.let {
            if (SkinHelper.isNightMode()) it.nightUrl else it.dayUrl
        } ?: ""
    }
}

class DislikeIconTypeToken : TypeToken<ArrayList<DislikeOptionIcon>>()
