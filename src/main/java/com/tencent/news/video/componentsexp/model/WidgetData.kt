/*
 * Serializable widget model that the other widget models extend, holding an optional id, four
 * margins and a float layout weight.
 */
package com.tencent.news.video.componentsexp.model

import java.io.Serializable

open class WidgetData : Serializable {
    var id: String? = null
    var marginTop = 0
    var marginBottom = 0
    var marginLeft = 0
    var marginRight = 0
    var weight = 0f
}
