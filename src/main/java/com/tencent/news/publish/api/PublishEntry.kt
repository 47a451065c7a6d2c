package com.tencent.news.publish.api

/**
 * 发布入口.
 */
interface PublishEntry
