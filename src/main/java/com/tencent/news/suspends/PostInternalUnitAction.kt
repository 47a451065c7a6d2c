package com.tencent.news.suspends

/**
 * 内部 POST 请求使用的空回调，什么也不做
 */
internal val PostInternalUnitAction = {}
