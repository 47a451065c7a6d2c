package com.tencent.news.cache.item

/**
 * 标记接口
 */
interface ItemCacheMarker
