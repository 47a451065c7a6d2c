/*
 * Serializable header widget that uses "list_header" both as its serial name and as its
 * widgetType; it stays open for subclasses.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("list_header")
open class ListHeaderWidget : HeaderWidget() {
    override val widgetType: String get() = "list_header"
}
