/*
 * Produces up to two labels, a red hot-rank label and a hot-rank-score label, and adds them in
 * that order when each is non-null. isVisible passes for picShowType 599 or a positive hotRank.
 * For 599 the rank label is always dropped, and the score is shown as "热问值" plus a formatted
 * count. Otherwise the raw score string is followed by "热度".
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.news.list.NewsListResourceIdsAlt
import com.tencent.news.utils.AppContextHolder
import com.tencent.news.utils.text.StringUtil

/**
 * 热榜、热问值标签
 */
@LeftBottomLabelAnnotation(priority = 9100)
internal class HotRankLabelProvider : LeftBottomLabelProvider {

    override fun isAvailable(): Boolean {
        return true
    }

    override fun isVisible(entity: ItemLabelEntity, title: String?, position: Int?): Boolean {
        return entity.picShowType == 599 || entity.heatInfo.hotRank > 0
    }

    override fun buildLabels(entity: ItemLabelEntity, title: String?, position: Int?): List<ListItemLeftBottomLabel> {
        val result = mutableListOf<ListItemLeftBottomLabel>()

        // 热榜标签
        createHotRankLabel(entity)?.let {
            result.add(it)
        }

        // 热问值标签
        createHotRankScoreLabel(entity)?.let {
            result.add(it)
        }

        return result
    }

    /**
     * 热榜标签
     */
    fun createHotRankLabel(entity: ItemLabelEntity): ListItemLeftBottomLabel? {
        // A rank of zero or below gives no label, even when isVisible passed because of
        // picShowType 599.
        if (entity.heatInfo.hotRank <= 0) return null

        if (entity.picShowType == 599) {
            return null
        } else {
            // The rank number is passed as the format argument of the string resource.
            val text = AppContextHolder.getContext().getString(NewsListResourceIdsAlt.hotRankText, entity.heatInfo.hotRank)
            // 热榜相关标签采用红色文本
            val label = DefaultGrayLabel.create(text)
            label.setColor("#FF4C4C")
            label.setNightColor("#D94141")
            return label
        }
    }

    /**
     * 热问值标签
     */
    fun createHotRankScoreLabel(entity: ItemLabelEntity): ListItemLeftBottomLabel? {
        val hotRankScore = entity.heatInfo.hotRankScore
        // A null score, an empty score or the exact string "0" gives no label.
        if (hotRankScore.isNullOrEmpty() || "0" == hotRankScore) return null

        val text = if (entity.picShowType == 599) {
            "热问值" + StringUtil.formatCount(hotRankScore)
        } else {
            // Here the score string is used unformatted.
            hotRankScore + "热度"
        }
        return DefaultGrayLabel.create(text)
    }
}
