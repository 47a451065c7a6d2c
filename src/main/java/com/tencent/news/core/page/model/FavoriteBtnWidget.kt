/*
 * Favorite-button action widget whose data payload is serialized through a custom wrapper
 * serializer.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("favorite_btn")
open class FavoriteBtnWidget : StructActionBtnWidget() {
    @Serializable(with = FavoriteBtnWidgetDataWrapperSerializer::class)
    var data: FavoriteBtnWidgetData? = null
    /**
     * Returns the same string as the SerialName annotation.
     */
    override val widgetType: String
        get() = "favorite_btn"

    companion object
}
