package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.HotEvent2
import com.tencent.news.core.list.model.QnKmmHotEventSerializer
import kotlinx.serialization.Serializable

/**
 * The hot event the focus button follows.
 */
@Serializable
class FocusBtnWidgetData : StructBtnWidgetData() {
    @Serializable(with = QnKmmHotEventSerializer::class)
    var hot_event: HotEvent2? = null
}
