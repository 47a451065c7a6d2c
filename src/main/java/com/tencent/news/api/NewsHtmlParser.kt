package com.tencent.news.api

/**
 * 标记新闻详情页 HTML 的解析器。
 * priority 为解析器的排序标识。
 */
annotation class NewsHtmlParser(val priority: Int = 500)
