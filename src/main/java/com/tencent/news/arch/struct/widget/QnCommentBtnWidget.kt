/*
 * Registers the base comment button widget under the "comment_btn" type, adding nothing.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.CommentBtnWidget

@StructWidgetType("comment_btn")
class QnCommentBtnWidget : CommentBtnWidget()
