package com.tencent.news.page.framework

/**
 * 注册一个页面模块的DataFetcher
 *
 * @param value module的定义
 */
annotation class RegPageDataFetcher(val value: Int)
