package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.QnKmmGuestInfoSerializer
import com.tencent.news.core.list.model.QnKmmTagInfoSerializer
import com.tencent.news.core.list.model.TagInfo2
import kotlinx.serialization.Serializable

/**
 * Data of a page header: the tag and the user the page is about.
 */
@Serializable
open class HeaderWidgetData : StructWidgetData() {
    @Serializable(with = QnKmmTagInfoSerializer::class)
    var tagInfo: TagInfo2? = null

    @Serializable(with = QnKmmGuestInfoSerializer::class)
    var userInfo: GuestInfo2? = null

    /** The header's title and description text (a common header shows them over bg_image). */
    var title: String? = null
    var desc: String? = null
    var bg_image: StructImage? = null
}
