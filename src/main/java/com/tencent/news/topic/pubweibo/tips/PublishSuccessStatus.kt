package com.tencent.news.topic.pubweibo.tips

/**
 * 发送成功
 */
internal class PublishSuccessStatus : PublishStatus("发送成功", 100)
