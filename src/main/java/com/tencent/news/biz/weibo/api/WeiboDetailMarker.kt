package com.tencent.news.biz.weibo.api

/**
 * A type marker with no members; it is returned by WeiboDetailFactory.
 */
interface WeiboDetailMarker
