/*
 * Status that PubWeiboJob.isFailed checks for; a failed job still counts as pending.
 */
package com.tencent.news.topic.pubweibo.tips

internal class FailedStatus : PublishStatus("发送失败，请重试", 0)
