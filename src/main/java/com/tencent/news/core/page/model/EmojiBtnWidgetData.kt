/*
 * Payload for the emoji button: an optional hot event, handled by its own serializer, and an
 * optional emoji.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.HotEvent2
import com.tencent.news.core.list.model.QnKmmHotEventSerializer
import kotlinx.serialization.Serializable

@Serializable
class EmojiBtnWidgetData : StructWidgetData() {
    @Serializable(QnKmmHotEventSerializer::class)
    var hot_event: HotEvent2? = null

    var emoji: EventEmoji? = null

    companion object {
    }
}
