package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

/**
 * An action that requests data: how it is triggered ("auto" ...) and its requests, of which the
 * first valid one is used ([findValidRequest]).
 */
@Serializable
class DataRequestAction : StructWidgetAction() {
    var trigger_type: String = ""
    var request: MutableList<DataRequest>? = null
}
