package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.model.pojo.label.toItem
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.read24hours.Read24HoursUtils
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.text.StringUtil

/**
 * “时间”标签的提供者 (Priority: 9400)。
 * 负责根据不同 Channel 和文章类型格式化时间，并为闪讯设置特殊颜色。
 */
@LeftBottomLabelAnnotation(priority = 9400)
class TimeLabelProvider : LeftBottomLabelProvider {

    override fun isAvailable(): Boolean = super.isAvailable()

    override fun buildLabels(entity: ItemLabelEntity, channel: String?, pos: Int?): List<ListItemLeftBottomLabel> {
        val timeStr = formatTime(entity, channel)
        // Formatters may return null or empty text; then the provider adds nothing rather than an
        // empty gray label.
        if (timeStr.isNullOrEmpty()) return emptyList()

        val timeLabel = DefaultGrayLabel.create(timeStr).apply {
            // Only the exact string "1" in extras marks flash news; a missing extras map or key
            // keeps the default gray colors.
            if (entity.extras?.get("flash_news") == "1") {
                color = "#3F7EF4" // 闪讯特殊颜色
                nightColor = "#006DD9"
            }
            showPriority = 10
        }
        return listOf(timeLabel)
    }

    override fun isVisible(entity: ItemLabelEntity, channel: String?, pos: Int?): Boolean {
        // 这些文章类型、频道和图片样式不展示时间标签
        val isContentTarget = entity.articleType == "121" ||
            channel == "news_news_twentyf" ||
            channel == "news_news_ask" ||
            channel == "news_news_staffpick" ||
            entity.picShowType == 604 ||
            entity.picShowType == 615 ||
            entity.picShowType == 584 ||
            entity.parentPicShowType == 617 ||
            entity.picShowType == 801 ||
            entity.picShowType == 481

        return !isContentTarget
    }

    /**
     * 统一的时间格式化逻辑。
     */
    private fun formatTime(entity: ItemLabelEntity, channel: String?): String? {
        // Order matters: a search-channel item with a special picture style gets the mixed-cell
        // format, since the first true branch wins.
        val item = entity.toItem()
        val timeStamp = entity.timeInfo.timestamp

        return when {
            // 1. 特殊图片样式
            ItemClassifier.isSpecialPicItem(item) -> {
                TimeFormatUtil.formatMixedCellTime(timeStamp)
            }

            // 2. 访客页
            ItemClassifier.isPageArticleType116(item) -> {
                TimeFormatUtil.formatGuestPageTime(timeStamp)
            }

            // 3. 推送历史
            channel == "mine_history_push" -> {
                // Push history formats pushTime multiplied by 1000 instead of the shared
                // timestamp.
                TimeFormatUtil.formatPushHistoryTime(entity.timeInfo.pushTime * 1000)
            }

            // 4. 搜索
            ListItemUtils.isCustomSearchChannel(channel) -> {
                TimeFormatUtil.formatSearchTime(timeStamp)
            }

            // 5. 话题
            isTopicItem(entity) -> {
                // The timestamp is parsed to a long here; a value that cannot be parsed becomes 0.
                TimeFormatUtil.formatFocusTimeLine(StringUtil.parseLongOrZero(timeStamp))
            }

            // 6. 24h 榜单
            entity.timeInfo.shouldShowTimeTitle -> {
                Read24HoursUtils.formatTimestampString(timeStamp)
            }

            // 7. 强制展示发布时间
            entity.timeInfo.forceShowReleaseTime -> {
                TimeFormatUtil.formatTimeString(timeStamp)
            }

            // 默认时间格式
            else -> {
                TimeFormatUtil.formatTimeLineTime(timeStamp)
            }
        }
    }

    /** 判断是否属于话题样式 */
    private fun isTopicItem(entity: ItemLabelEntity): Boolean {
        // Only topicItemType 16 or 48 counts; any other value falls through to the later cases.
        return entity.timeInfo.topicItemType == 16 || entity.timeInfo.topicItemType == 48
    }
}
