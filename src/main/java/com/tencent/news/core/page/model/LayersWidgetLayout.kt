/*
 * Serializable layout that extends StructWidgetLayout with an optional right_bottom list of widget
 * references.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class LayersWidgetLayout : StructWidgetLayout() {

    var right_bottom: List<StructWidgetRef>? = null
}
