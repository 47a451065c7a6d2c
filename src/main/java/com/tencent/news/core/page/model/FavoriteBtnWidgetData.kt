package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.HotEvent2
import com.tencent.news.core.list.model.QnKmmHotEventSerializer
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

    /** The hot event the button favors, as the other button widgets carry it (same serializer). */
    @Serializable(QnKmmHotEventSerializer::class)
    var hot_event: HotEvent2? = null
}
