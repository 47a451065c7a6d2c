/*
 * Describes a column's detail payload as decoded by kotlinx.serialization: whether the column is
 * paid, its total read count, its tag info, a guest card and the news list, each element of which
 * is decoded by a custom serializer for the tag, guest and feed-item types.
 */
package com.tencent.news.core.page.biz.column

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.list.model.QnKmmFeedsItemSerializer
import com.tencent.news.core.list.model.QnKmmGuestInfoSerializer
import com.tencent.news.core.list.model.QnKmmTagInfoSerializer
import com.tencent.news.core.list.model.TagInfo2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields absent from the JSON fall back to their defaults (false, 0 or null), and card is keyed by
 * its own property name because it has no SerialName.
 */
@Serializable
data class ColumnDetailData(
    @SerialName("is_column_pay")
    var columnIsPay: Boolean = false,
    @SerialName("read_count_all")
    var readCountAll: Int = 0,
    @SerialName("tag_info_item")
    @Serializable(with = QnKmmTagInfoSerializer::class)
    var tagInfo: TagInfo2? = null,
    @Serializable(with = QnKmmGuestInfoSerializer::class)
    var card: GuestInfo2? = null,
    @SerialName("newslist")
    var newsList: List<@Serializable(with = QnKmmFeedsItemSerializer::class) IKmmFeedsItem>? = null,
) : IKmmKeep
