/*
 * Serializable payload for an input button, adding an optional hot event, a comment id and text to
 * the structured button data.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.HotEvent2
import com.tencent.news.core.list.model.QnKmmHotEventSerializer
import kotlinx.serialization.Serializable

@Serializable
class InputBtnWidgetData : StructBtnWidgetData() {

    companion object

    /**
     * Read and written through QnKmmHotEventSerializer, not the generated serializer; stays null
     * when absent.
     */
    @Serializable(QnKmmHotEventSerializer::class)
    var hot_event: HotEvent2? = null

    var comment_id: String = ""
    var text: String = ""
}
