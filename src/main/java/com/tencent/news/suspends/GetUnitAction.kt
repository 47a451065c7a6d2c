package com.tencent.news.suspends

/**
 * GET 请求使用的空回调，什么也不做
 */
internal val GetUnitAction = {}
