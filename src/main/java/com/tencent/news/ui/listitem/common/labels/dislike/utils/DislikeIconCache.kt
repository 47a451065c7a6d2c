/*
 * Keeps shared dislike-menu state in two parts: a set of disabled ids that is touched only through
 * methods synchronized on this object, and an icon map that is filled once from a remote JSON
 * config and then read by getIcon.
 */
package com.tencent.news.ui.listitem.common.labels.dislike.utils

import androidx.annotation.GuardedBy
import com.google.gson.reflect.TypeToken
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.NewDislikeOption
import com.tencent.news.ui.listitem.common.DislikeOptionIcon
import com.tencent.news.utils.remotevalue.RemoteConfigValues

object DislikeIconCache {

    @GuardedBy("this")
    @JvmField
    val disabledIds: HashSet<String> = hashSetOf()
    @JvmField
    val iconCache: HashMap<String, DislikeOptionIcon> = hashMapOf()

    @JvmStatic
    @Synchronized
    fun containsId(id: String): Boolean {
        return disabledIds.contains(id)
    }

    @JvmStatic
    @Synchronized
    fun addId(id: String) {
        disabledIds.add(id)
    }

    // 只保留标题不为空、且所有子项的 id 和名称都不为空的选项
    fun filterValidOptions(options: List<NewDislikeOption>): List<NewDislikeOption> {
        return options.filter {
            val menuTitle = it.menuName
            val subList = it.menuItems
            if (!menuTitle.isNullOrBlank() && subList.isNullOrEmpty().not()) {
                // A single blank child id or name drops the whole option.
                subList.all { sub ->
                    val id = sub.getId()
                    val name = sub.getName()
                    id.isNullOrBlank().not() && name.isNullOrBlank().not()
                }
            } else {
                false
            }
        }
    }

    fun getIcon(option: NewDislikeOption): DislikeOptionIcon? {
        val json = RemoteConfigValues.getString("dislike_option_icon_url", "")
        // 图标配置只在缓存为空时解析一次
        if (json.isNotEmpty() && iconCache.isEmpty()) {
            // Bad JSON is swallowed here, which leaves the map empty so that a later call parses
            // again.
            runCatching {
                val list = GsonProvider.getGsonInstance().fromJson<ArrayList<DislikeOptionIcon>>(json, object : TypeToken<ArrayList<DislikeOptionIcon>>() {}.type)
                for (icon in list) iconCache[icon.menuID] = icon
            }
        }
        // menuID is turned into a string to match the config keys, and an unknown id returns null.
        return iconCache[option.menuID.toString()]
    }
}
