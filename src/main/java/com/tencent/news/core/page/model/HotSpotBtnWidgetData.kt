/*
 * Holds the hotspot button's fields under their snake_case property names; missing keys leave
 * hot_event null, hotspot_num zero and comment_id empty, and QnKmmHotEventSerializer reads
 * hot_event.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.HotEvent2
import com.tencent.news.core.list.model.QnKmmHotEventSerializer
import kotlinx.serialization.Serializable

@Serializable
class HotSpotBtnWidgetData : StructBtnWidgetData() {
    @Serializable(with = QnKmmHotEventSerializer::class)
    var hot_event: HotEvent2? = null
    var hotspot_num: Int = 0
    var comment_id: String = ""

    companion object
}
