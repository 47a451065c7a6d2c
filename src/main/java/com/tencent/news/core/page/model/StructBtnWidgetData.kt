/*
 * Serializable open widget data that extends StructWidgetData with an optional icon image.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
open class StructBtnWidgetData : StructWidgetData() {
    var icon: StructImage? = null

    companion object{}
}
