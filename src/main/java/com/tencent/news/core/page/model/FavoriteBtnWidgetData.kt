package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.QnKmmTagInfoSerializer
import com.tencent.news.core.list.model.TagInfo2
import kotlinx.serialization.Serializable

/**
 * The tag the favorite button adds to or removes from the favorites.
 */
@Serializable
class FavoriteBtnWidgetData : StructBtnWidgetData() {
    @Serializable(with = QnKmmTagInfoSerializer::class)
    var tagInfo: TagInfo2? = null
}
