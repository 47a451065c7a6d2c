/*
 * Loads a batch-loaded, saved config under its WuWei key as rows of Data. It then indexes those
 * rows by groupId in dataMap so callers can fetch one group's text. onParseFinish rebuilds the
 * index once parsing is done, so getConfig gives null until then.
 */
package com.tencent.news.model

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * @Description : 不同圈子拉起弹窗的权限文案配置
 *
 */
@SaveConfig
@WuWeiKey(value = "wuwei_ww_notify_guide_config_6590", batchLoad = true)
class NotifyGuideWuWeiConfig : BaseWuWeiConfig<NotifyGuideWuWeiConfig.Data>() {

    /**
     * Keyed by groupId and rebuilt from scratch by every parseData call.
     */
    var dataMap: MutableMap<String, Data> = HashMap()

    /**
     * Gives null when no row has this groupId or no table has been parsed yet.
     */
    fun getConfig(groupId: String): Data? {
        return dataMap[groupId]
    }

    override fun onParseFinish() {
        // The base parse step runs first, then the index is built from getConfigTable().
        super.onParseFinish()
        parseData(getConfigTable())
    }

    fun parseData(list: List<Data>?) {
        // Cleared before the empty check, so a null or empty table leaves no stale groups behind.
        dataMap.clear()
        if (list.isNullOrEmpty()) {
            return
        }

        list.forEach {
            // Rows sharing a groupId overwrite each other; for rows A then B with the same id,
            // only B remains.
            dataMap[it.groupId] = it
        }
    }

    /**
     * One config row; equality and hashing cover all four fields, including the androidText list
     * contents.
     */
    data class Data(
        val groupId: String,
        val notifyMsg: String,
        val title: String,
        val androidText: List<String>
    ) : BaseWuWeiConfig.WuWeiConfigRow() {
        override fun toString(): String {
            return "Data(groupId=$groupId, notifyMsg=$notifyMsg, title=$title, androidText=$androidText)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (groupId != other.groupId) return false
            if (notifyMsg != other.notifyMsg) return false
            if (title != other.title) return false
            if (androidText != other.androidText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = groupId.hashCode()
            result = 31 * result + notifyMsg.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + androidText.hashCode()
            return result
        }
    }
}
