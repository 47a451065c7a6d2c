package com.tencent.news.list.framework

/**
 * 预加载时跳过实现该接口的 cell
 */
interface NoPreloadCell
