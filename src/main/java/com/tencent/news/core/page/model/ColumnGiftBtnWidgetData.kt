/*
 * Extends the shared button widget data with an optional gift payload, which stays null unless set
 * or decoded.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.page.biz.column.ColumnGift
import kotlinx.serialization.Serializable

@Serializable
class ColumnGiftBtnWidgetData : StructBtnWidgetData() {
    /**
     * 打赏数据
     */
    var giftData: ColumnGift? = null
}
