/*
 * Builds one gray left-bottom label that shows a read, heat or comment count for a list item,
 * choosing the count by article type and picture show type. isVisible rejects picShowType 599 and
 * 481. buildLabels then asks text for the string, and a null result gives an empty list.
 * formatCount drops hidden or zero counts, and formatHeatText serves the 801, 615 and 617 layouts.
 * When none of these cases apply, hasHotDiscussLabel can suppress the plain comment count.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.config.isType116
import com.tencent.news.config.isType121
import com.tencent.news.config.isType201Or501
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil

/**
 * 热度标签：按文章类型展示阅读数、热度或评论数
 */
@LeftBottomLabelAnnotation(priority = 9500)
internal class HeatLabelProvider : LeftBottomLabelProvider {

    override fun isAvailable(): Boolean {
        return true
    }

    override fun isVisible(entity: ItemLabelEntity, title: String?, position: Int?): Boolean {
        // 特化类型不显示
        return entity.picShowType != 599 && entity.picShowType != 481
    }

    override fun buildLabels(entity: ItemLabelEntity, title: String?, position: Int?): List<ListItemLeftBottomLabel> {
        // 添加热度标签
        return text(entity)?.let {
            val label = DefaultGrayLabel.create(it)
            label.showPriority = 40
            listOf(label)
        } ?: emptyList()
    }

    fun text(item: ItemLabelEntity): String? {
        val info = item.heatInfo
        val showCount = info.canShowReadCount
        // Branches are tested in order and the first match wins. For example, article type 116
        // with picShowType 801 shows readCount plus "阅读" and never reaches formatHeatText.
        return when {
            item.articleType.isType201Or501() -> formatCount(info.topicReadCount, "阅读", showCount)

            item.articleType.isType116() -> formatCount(info.readCount, "阅读", showCount)

            item.articleType.isType121() -> formatCount(info.readCount, "热度", showCount)

            item.picShowType == 801
                    || item.picShowType == 615
                    || item.parentPicShowType == 617 -> {
                formatHeatText(info.commentCount, info.readCount, item)
            }

            else -> if (item.hasHotDiscussLabel()) null else formatCount(info.commentCount, "评", true)
        }
    }

    /**
     * Negative counts are clamped to 0. The result is null when show is false, or when the count
     * is zero and showZero is false. For example, -5 with show true becomes 0 and returns null,
     * while 12000 returns formatLongCount(12000) plus the suffix.
     */
    fun formatCount(count: Long, suffix: String = "阅", show: Boolean, showZero: Boolean = false): String? {
        val num = count.coerceAtLeast(0)
        return if (num == 0L && !showZero || !show) null else StringUtil.formatLongCount(num) + suffix
    }

    /**
     * A comment count of 1 or more always wins. Otherwise a parent of type 617 returns an empty
     * string rather than null, so buildLabels still creates a label. In all other cases readCount
     * is shown with no zero check.
     */
    fun formatHeatText(commentCount: Long, readCount: Long, item: ItemLabelEntity): String {
        return when {
            commentCount >= 1 -> StringUtil.formatLongCount(commentCount) + "评"
            item.parentPicShowType == 617 -> ""
            else -> StringUtil.formatLongCount(readCount) + "阅读"
        }
    }

    /**
     * 是否有包含热点讨论标签
     */
    fun ItemLabelEntity.hasHotDiscussLabel(): Boolean {
        // A null or empty label list means no hot-discussion label.
        if (labelList.isNullOrEmpty()) return false
        return labelList?.find {
            // 热点讨论标签仅在评论数达到远程配置的阈值时计入
            it?.isHotDiscuss.isTrue() && heatInfo.commentCount >= RemoteConfigValues.getTimeLineArticleHotDiscussLimit()
        } != null
    }
}
