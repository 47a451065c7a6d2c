/*
 * Serializable publish-button widget; its widgetType returns "publish_btn", the same string as its
 * serial name.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("publish_btn")
open class PublishBtnWidget: StructWidget() {
    override val widgetType: String get() = "publish_btn"

    companion object
}
