/*
 * Prunes the locally saved 724-channel filter tags so that only tags listed in the remote config
 * table remain. Once the config is resolved, the tag IDs from the table rows are collected and
 * compared with the tags held by TagConfigService. Tags whose ID is missing from the table are
 * dropped, and the kept tags stay in their original order. The list is logged and saved back only
 * when something was actually dropped.
 */
package com.tencent.news.biz_724.api.storage

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey
import com.tencent.news.utils.text.StringUtil

/**
 * 724频道筛选无为配置，本地筛选记录中不在配置表内的标签会被移除
 */
@SaveConfig
@WuWeiKey(value = "app_724channel_screennew", batchLoad = true)
class Filter724WuweiConfig : BaseWuWeiConfig<Filter724WuweiConfig.Data>() {

    override fun onConfigResolved() {
        updateConfig()
    }

    private fun updateConfig() {
        // A null table stops here, and an empty remote list stops on the next line; otherwise
        // every local tag would fail the check and the saved list would be wiped.
        val remoteList = configTable?.map { it.tagId } ?: return
        if (remoteList.isEmpty()) return

        val old = Services.get(TagConfigService::class.java, "_default_impl_", null)?.getTagItems()
        if (old.isNullOrEmpty()) return

        val newList = mutableListOf<TagInfoItem>()
        var hasDiff = false
        old.forEach {
            if (StringUtil.nullToEmpty(it.tagId) in remoteList) {
                newList.add(it)
            } else {
                hasDiff = true
            }
        }

        // Example: old tags A, B, C with remote IDs A, C give A, C with hasDiff true, which is
        // then saved; if every old tag is listed, nothing is written.
        if (hasDiff) {
            writeLog(old, newList, remoteList)
            // 保存做了差集的频道表
            Services.get(TagConfigService::class.java, "_default_impl_", null)?.saveTagItems(newList)
        }
    }

    private fun writeLog(old: List<TagInfoItem>, newList: MutableList<TagInfoItem>, remoteList: List<String>) {
        LogUtils.logInfo("Filter724WuweiConfig", "本地筛选记录与无为表对比存在差异，更新sp" +
                "，remoteList=${remoteList.joinToString()}" +
                ", oldList=${old.joinToString { it.tagId }}" +
                ", newList=${newList.joinToString { it.tagId }}")
    }

    inner class Data(
            @SerializedName("TagTitle") private var tagTitle: String? = "",
            @SerializedName("TagID") private var tagID: String? = ""
    ) :
            WuWeiConfigRow() {
        /**
         * Never null, so callers can compare it directly against the remote ID list.
         */
        val tagId: String
            get() = StringUtil.nullToEmpty(tagID)

        override fun toString(): String {
            return "Data(tagTitle='$tagTitle', tagID='$tagID'."
        }
    }

}
