package com.tencent.news.topic.pubweibo.tips

/**
 * 描述发布状态的基本类
 */
sealed class PublishStatus(val text: String, val progress: Int)
