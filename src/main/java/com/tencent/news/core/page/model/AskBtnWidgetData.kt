/*
 * Ask button payload that adds an event id, serialized as "event_id", and hint text, both empty by
 * default.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AskBtnWidgetData : StructBtnWidgetData() {

    companion object

    @SerialName("event_id")
    var eventId: String = ""

    var hint: String = ""
}
