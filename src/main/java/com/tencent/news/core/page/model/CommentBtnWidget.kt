/*
 * Comment button widget, registered as "comment_btn", whose data goes through the comment button
 * wrapper serializer.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 评论按钮组件
 */
@SerialName("comment_btn")
@Serializable
open class CommentBtnWidget(
    @Serializable(with = CommentBtnWidgetDataWrapperSerializer::class)
    var data: CommentBtnWidgetData? = null,
) : StructActionBtnWidget() {
    /**
     * Same string as the SerialName and the data wrapper key.
     */
    override val widgetType: String
        get() = "comment_btn"
}
