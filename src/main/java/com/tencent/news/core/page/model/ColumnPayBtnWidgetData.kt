package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.QnKmmGuestInfoSerializer
import com.tencent.news.core.list.model.QnKmmTagInfoSerializer
import com.tencent.news.core.list.model.TagInfo2
import kotlinx.serialization.Serializable

/**
 * 专栏付费按钮数据源
 */
@Serializable
class ColumnPayBtnWidgetData(

    /**
     * 标签数据
     */
    @Serializable(with = QnKmmTagInfoSerializer::class)
    var tagInfo: TagInfo2? = null,

    /**
     * 卡片数据
     */
    @Serializable(with = QnKmmGuestInfoSerializer::class)
    var cardInfo: GuestInfo2? = null,

    var isColumnPay: Boolean = false

) : StructBtnWidgetData()
