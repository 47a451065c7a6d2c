package com.tencent.news.model.pojo.label

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.DiffusionUsers
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.RecommendChannel
import com.tencent.news.model.pojo.VideoMatchInfo
import java.io.Serializable

/**
 * What the left-bottom labels of a list item are built from, taken from the Item by
 * ItemLabelEntityMapper. Equal entities give equal labels (ItemLabelCache keys by it).
 */
data class ItemLabelEntity(
    val articleId: String?,
    val articleType: String?,
    val picShowType: Int,
    val parentPicShowType: Int?,
    val pageArticleType: String?,
    val labelList: List<ListItemLeftBottomLabel>?,
    val labelList_end: List<ListItemLeftBottomLabel>?,
    /** source name shown by SourceLabelProvider (the card's channel name) */
    val source: String?,
    val heatInfo: ItemLabelHeatModel,
    val timeInfo: ItemLabelTimestampModel,
    val isFollowed: Boolean = false,
    /** hot event progress count ("N进展") */
    val hotTraceProgress: Long = 0,
    /** type word label ("视频", "活动" ...) */
    val flag: String? = null,
    val recommendChannel: RecommendChannel? = null,
    val diffusionVUsers: DiffusionUsers? = null,
    val matchInfo: VideoMatchInfo? = null,
    val extras: Map<String, String>? = null,
    val reasonInfo: String? = null,
    val columnInfo: ColumnInfo? = null,
    val isFreePreview: Boolean = false,
    val isCpVipArticle: Boolean = false,
    val isDsl: Boolean = false,
    val enableLocalLabels: Boolean = true,
) : Serializable

/**
 * Builds a new Item carrying only the id and type fields; every other field keeps Item's defaults.
 */
fun ItemLabelEntity.toItem(): Item {
    return Item(this.articleId).apply {
        articletype = this@toItem.articleType
        picShowType = this@toItem.picShowType
        contextInfo.pageArticleType = this@toItem.pageArticleType
        // A null parentPicShowType becomes -1.
        contextInfo.parentPicShowType = this@toItem.parentPicShowType ?: -1
    }
}
