package com.tencent.news.model.pojo.label

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.PaymentColumnInfo
import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * 标签展示用到的付费栏目、CP 与标签信息
 */
data class ColumnInfo(
    val paymentColumnInfo: PaymentColumnInfo?,
    val cpInfo: GuestInfo?,
    val tagInfoItem: TagInfoItem?,
)
