/*
 * Generic serializable widget whose type is read from the widget_type field, which stays empty
 * until set.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class DefaultStructWidget : StructWidget() {
    var widget_type: String = ""

    override val widgetType: String
        get() = widget_type
}
