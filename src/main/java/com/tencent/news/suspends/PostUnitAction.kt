package com.tencent.news.suspends

/**
 * POST 请求使用的空回调，什么也不做
 */
internal val PostUnitAction = {}
