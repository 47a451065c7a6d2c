package com.tencent.news.topic.pubweibo.tips

/**
 * 发布中的状态
 */
internal class PublishingStatus(progress: Int) : PublishStatus("发送中", progress)
