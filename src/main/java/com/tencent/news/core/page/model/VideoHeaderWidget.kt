/*
 * Serializable header widget named "video_header" that differs from its base only by reporting
 * that name as widget type.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("video_header")
open class VideoHeaderWidget : HeaderWidget() {
    override val widgetType: String
        get() = "video_header"
}
