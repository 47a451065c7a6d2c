/*
 * Resolves the day and night label pictures for a channel label, preferring the config service
 * entry and falling back to two built-in labels.
 */
package com.tencent.news.submenu

import com.tencent.news.utils.AppEnv

object ChannelLabelPicHelper {
    /**
     * 频道标签是否有效
     */
    @JvmStatic
    fun isEmptyLabelPic(labelPic: ChannelLabelPicConfig.Data?): Boolean {
        // Returns true only when the data is non-null and its label id, day picture and night
        // picture are all non-blank.
        return labelPic != null && !labelPic.getLabelId().isNullOrBlank()
                && !labelPic.getPicForDay().isNullOrBlank() && !labelPic.getPicForNight().isNullOrBlank()
    }

    @JvmStatic
    fun getLabelPicData(labelId: String?): ChannelLabelPicConfig.Data? {
        // Config keys carry a "_v2" suffix, so "荐" looks up "荐_v2". A null labelId yields
        // "null_v2", which matches no fallback.
        val labelFullId = "${labelId}_v2"
        var picData = AppEnv.getConfig().configManager?.getConfig(ChannelLabelPicConfig::class.java)
                ?.getLabelPic(labelFullId)
        if (picData == null) {
            when (labelFullId) {
                "新_v2" -> picData = ChannelLabelPicConfig.Data(labelFullId,
                        "https://cdn.example/labels/new_day.png",
                        "https://cdn.example/labels/new_night.png")
                "荐_v2" -> picData = ChannelLabelPicConfig.Data(labelFullId,
                        "https://cdn.example/labels/recommend_day.png",
                        "https://cdn.example/labels/recommend_night.png")
            }
        }
        return picData
    }
}
