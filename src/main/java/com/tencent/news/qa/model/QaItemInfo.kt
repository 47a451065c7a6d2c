package com.tencent.news.qa.model

import com.tencent.news.model.pojo.SimpleNewsDetail

/**
 * 问答条目变化事件（经 RxBus 发布）：index 为事件类型，其余为相关的问题、回答及内容
 */
data class QaItemInfo @JvmOverloads constructor(
    val index: Int = 0,
    val questionId: String? = null,
    val content: String? = null,
    val source: String? = null,
    val answerId: String? = null,
    val cmsId: String? = null,
    val title: String? = null,
    val detail: SimpleNewsDetail? = null,
)
