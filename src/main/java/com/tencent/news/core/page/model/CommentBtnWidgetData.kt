package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

/**
 * 评论按钮数据源
 */
@Serializable
class CommentBtnWidgetData : StructBtnWidgetData()
