package com.tencent.news.page.framework

/**
 * 注册一个页面模块
 *
 * @param value 频道id
 */
annotation class RegPageTitleBar(val value: Int)
