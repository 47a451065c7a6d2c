/*
 * Status set by PubWeiboJob.cancel, after which the job no longer counts as pending.
 */
package com.tencent.news.topic.pubweibo.tips

internal class CanceledStatus : PublishStatus("已取消", 0)
