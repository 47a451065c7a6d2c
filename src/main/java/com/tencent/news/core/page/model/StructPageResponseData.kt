/*
 * Kotlinx-serializable page payload: widgets as a flat list, and as string-keyed groups of widget
 * lists.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal class StructPageResponseData : IKmmKeep {
    var widget_list: List<StructWidget>? = null
    var widget_group: Map<String, StructWidgetList>? = null
    /**
     * Kept as raw JSON, so its shape is not checked during decoding.
     */
    var layout: JsonElement? = null

    companion object
}
