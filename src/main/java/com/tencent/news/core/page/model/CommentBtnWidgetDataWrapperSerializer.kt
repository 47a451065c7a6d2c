/*
 * Pairs the "comment_btn" key with CommentBtnWidgetData's generated serializer through
 * DataWrapperSerializer.
 */
package com.tencent.news.core.page.model

class CommentBtnWidgetDataWrapperSerializer : DataWrapperSerializer<CommentBtnWidgetData>("comment_btn", CommentBtnWidgetData.serializer())
