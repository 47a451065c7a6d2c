package com.tencent.news.suspends

/**
 * 什么也不做的占位函数
 */
internal val GetNoopAction = {}
