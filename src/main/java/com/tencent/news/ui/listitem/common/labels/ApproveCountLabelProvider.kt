/*
 * Shows a gray left-bottom label with the approval count, such as "12赞同" for 12 approvals. For
 * some show types it also adds an approve icon font. The registry finds this provider through its
 * annotation, calls isVisible and then calls buildLabels.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil

/**
 * 点赞数角标
 */
@LeftBottomLabelAnnotation(priority = 9550)
class ApproveCountLabelProvider : LeftBottomLabelProvider {

    override fun isVisible(entity: ItemLabelEntity, channel: String?, picShowType: Int?): Boolean {
        // Because && binds tighter than ||, this is two cases. The first is article type "233"
        // with approvals, outside the "news_news_ask" channel and not show type 801. The second is
        // show type 615 with approvals. Both cases read the entity's picShowType, not the
        // parameter.
        return entity.articleType == "233" &&
            entity.heatInfo.approveNum > 0 &&
            channel != "news_news_ask" &&
            entity.picShowType != 801
            || entity.picShowType == 615
            && entity.heatInfo.approveNum > 0
    }

    override fun buildLabels(entity: ItemLabelEntity, channel: String?, picShowType: Int?): List<ListItemLeftBottomLabel> {
        // Zero or negative approvals give an empty list, so no label is added.
        val text = buildApproveText(entity) ?: return emptyList()

        val label = DefaultGrayLabel.create(text).apply {
            showPriority = 50
            // The icon is added for show types 615, 604 and 584, or otherwise when the parent show
            // type is 617; every other item gets text only.
            if (entity.picShowType == 615 ||
                entity.picShowType == 604 ||
                entity.picShowType == 584
            ) {
                leftIconFontStr = AppUtil.getString(ResourceIdTable.approveIconFont)
                leftIconFontSzie = getDimenPixels(ResourceIds.approveIconFontSize)
            } else {
                val parentShowType = entity.parentPicShowType
                if (parentShowType != null) {
                    if (parentShowType == 617) {
                        leftIconFontStr = AppUtil.getString(ResourceIdTable.approveIconFont)
                        leftIconFontSzie = getDimenPixels(ResourceIds.approveIconFontSize)
                    }
                }
            }
        }

        return listOf(label)
    }

    private fun buildApproveText(entity: ItemLabelEntity): String? {
        val approveNum = entity.heatInfo.approveNum
        return if (approveNum > 0) {
            "${approveNum}赞同"
        } else {
            null
        }
    }
}
